package app.news.feed

import app.news.model.NewsArticleSummary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RssFeedSourceTaskTest {
    private val feed = useStandIn()

    @After
    fun reset() {
        System.clearProperty("rss2json.url")
    }

    private fun download(url: String?): Pair<String, FetchStatus> {
        var result: Pair<String, FetchStatus>? = null
        RssFeedSourceTask { data, status -> result = data to status }.execute(url)
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun downloadsSampleFeedNewestFirst() {
        val (data, status) = download(feed)
        assertEquals(FetchStatus.OK, status)
        var articles: List<NewsArticleSummary>? = null
        ArticleSummaryTask(object : ArticleSummaryTask.OnDataAvailable {
            override fun onArticlesLoaded(loaded: ArrayList<NewsArticleSummary>) { articles = loaded }
            override fun onError(e: Exception) = throw e
        }).execute(data)
        awaitMain { articles != null }
        assertEquals(listOf("Fourth story", "Third story", "Second story", "First story"), articles!!.map { it.title })
    }

    @Test
    fun errorPaths() {
        assertEquals("No URL specified" to FetchStatus.NOT_INITIALIZED, download(null))
        assertEquals(FetchStatus.FAILED_OR_EMPTY, download("file:///no/such/feed.xml").second)
        System.setProperty("rss2json.url", "no url at all")
        assertEquals(FetchStatus.NOT_INITIALIZED, download(feed).second)
    }
}
