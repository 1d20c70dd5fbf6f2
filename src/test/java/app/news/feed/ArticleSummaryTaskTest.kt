package app.news.feed

import android.os.AsyncTask
import android.os.Looper
import app.news.model.NewsArticleSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleSummaryTaskTest {
    private var loaded: ArrayList<NewsArticleSummary>? = null
    private var error: Exception? = null
    private var onMain = false

    private fun parse(body: String) {
        val task = ArticleSummaryTask(object : ArticleSummaryTask.OnDataAvailable {
            override fun onArticlesLoaded(articles: ArrayList<NewsArticleSummary>) { loaded = articles }
            override fun onError(e: Exception) { error = e; onMain = Looper.myLooper() == Looper.getMainLooper() }
        })
        task.execute(body)
        awaitMain { task.status == AsyncTask.Status.FINISHED }
    }

    private fun item(n: Int, thumbnail: String) = """{"guid":"g$n","title":"T$n","pubDate":"2024-01-0$n 10:00:00",
        "author":"A$n","link":"L$n","description":"D$n","content":"C$n","thumbnail":"$thumbnail"}"""

    @Test
    fun parsesItemsAndFallsBackToFeedImage() {
        parse("""{"feed":{"image":"feed.png"},"items":[${item(1, "one.png")},${item(2, "")}]}""")
        val (first, second) = loaded!!
        assertEquals(listOf("g1", "T1", "2024-01-01 10:00:00", "L1", "A1", "D1", "C1", "one.png"),
            with(first) { listOf(guid, title, pubDate, website, author, description, content, image) })
        assertEquals("feed.png", second.image)
        assertNull(error)
    }

    @Test
    fun missingFieldOrFeedReportsErrorOnly() {
        for (body in listOf("""{"feed":{},"items":[{"guid":"g"}]}""", """{"items":[${item(1, "x")}]}""")) {
            loaded = null; error = null; onMain = false
            parse(body)
            assertNull(loaded)
            assertEquals(true, error is org.json.JSONException)
            assertTrue("onError runs on the main thread", onMain)
        }
    }
}
