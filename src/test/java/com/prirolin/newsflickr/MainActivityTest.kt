package com.prirolin.newsflickr

import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.news.feed.awaitMain
import app.news.feed.useStandIn
import app.news.model.NewsArticleSummary
import app.news.model.NewsFeedSource
import app.ui.summary.ArticleViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(feed: String): RecyclerView {
        val source = NewsFeedSource("Sample", "", feed, "", "", "")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("NEWS_FLICKR_SOURCE_TRANSFER", source)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().findViewById(R.id.article_list)!!
    }

    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
        (findViewHolderForAdapterPosition(it) as ArticleViewHolder).titleView().text.toString()
    }

    @Test
    fun listsSampleFeedNewestFirstAndOpensTappedArticle() {
        val list = start(useStandIn())
        awaitMain { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("Fourth story", "Third story", "Second story", "First story"), list.titles())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Third story", started.getParcelableExtra<NewsArticleSummary>("NEWS_FLICKR_ARTICLE_TRANSFER")!!.title)
    }

    @Test
    fun unreadableFeedKeepsNoResultsRow() {
        val list = start(useStandIn().replace("sample-feed.xml", "no-such-feed.xml"))
        // The serial executor runs this after the download, which has then posted its result.
        FutureTask<Unit> {}.also { AsyncTask.SERIAL_EXECUTOR.execute(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.warn_search_no_results)), list.titles())
    }
}
