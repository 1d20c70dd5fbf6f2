/*
 * Shows one news article taken from the launching intent's extras: its title and description fill
 * labelled text views, Picasso loads its image in the background, and the floating button gets the
 * shared DemoSnackbarListener.
 */
package com.prirolin.newsflickr

import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.news.model.NewsArticleSummary
import app.ui.DemoSnackbarListener
import app.ui.ToolbarActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso

class ArticleDetailActivity : ToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details)
        activateToolbar(true)
        //TODO: add null safety here.
        val article = intent.extras!!.getParcelable<Parcelable>("NEWS_FLICKR_ARTICLE_TRANSFER") as NewsArticleSummary
        val detailTitle = findViewById<View>(R.id.detail_title) as TextView
        detailTitle.text = resources.getString(R.string.detail_title_label, article.title)
        val detailDescription = findViewById<View>(R.id.detail_description) as TextView
        // Html.fromHtml strips the markup, but formatting the result into a string resource keeps
        // only its plain text, so "<b>Hi</b>" shows as "Hi" with no bold.
        detailDescription.text = resources.getString(R.string.detail_description_label, Html.fromHtml(article.description))
        val imageRequest = Picasso.with(this).load(article.image)
        // The same drawable shows while loading and after a failed load, so a broken image looks
        // like one still loading.
        imageRequest.error(R.drawable.placeholder)
        imageRequest.placeholder(R.drawable.placeholder)
        // With a null callback, nothing here learns whether the load succeeded.
        imageRequest.into(findViewById<View>(R.id.detail_image) as ImageView, null)
        val fab = findViewById<View>(R.id.fab) as FloatingActionButton
        fab.setOnClickListener(DemoSnackbarListener.instance)
    }
}
