package com.prirolin.newsflickr

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.news.model.NewsArticleSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {
    @Test
    fun showsArticleAndSnackbar() {
        val article = NewsArticleSummary("g", "Title", "2024-01-01 10:00:00", "http://site", "me",
            "<p>Some <b>bold</b> text</p>", "content", "file:///no/such/image.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java)
            .putExtra("NEWS_FLICKR_ARTICLE_TRANSFER", article)
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()

        assertEquals(activity.getString(R.string.detail_title_label, "Title"),
            activity.findViewById<TextView>(R.id.detail_title)!!.text.toString())
        assertEquals("Some bold text", activity.findViewById<TextView>(R.id.detail_description)!!.text.toString().trim())
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon)

        activity.findViewById<View>(R.id.fab)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Replace with your own action",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }
}
