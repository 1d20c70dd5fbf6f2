package app.ui.summary

import android.widget.FrameLayout
import app.news.model.NewsArticleSummary
import com.prirolin.newsflickr.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleSummaryAdapterTest {
    private fun article(title: String, pubDate: String) =
        NewsArticleSummary(title, title, pubDate, "", "", "", "", "")

    @Test
    fun emptyListShowsNoResultsRowThenAddArticlesSortsNewestFirst() {
        val context = RuntimeEnvironment.getApplication()
        val articles = ArrayList<NewsArticleSummary>()
        val adapter = ArticleSummaryAdapter(articles)
        assertEquals(1, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(context.getString(R.string.warn_search_no_results), holder.titleView().text.toString())

        adapter.addArticles(arrayListOf(article("b", "2024-01-02 09:00:00"), article("a", "2024-01-01 09:00:00")))
        adapter.addArticles(arrayListOf(article("c", "2024-01-03 09:00:00"), article("b", "2024-01-02 09:00:00")))
        assertEquals(listOf("c", "b", "b", "a"), articles.map { it.title })
        adapter.onBindViewHolder(holder, 0)
        assertEquals("c", holder.titleView().text.toString())
    }
}
