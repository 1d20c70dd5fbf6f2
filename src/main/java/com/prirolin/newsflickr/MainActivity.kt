package com.prirolin.newsflickr

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.feed.ArticleSummaryTask
import app.news.feed.FetchStatus
import app.news.feed.RssFeedSourceTask
import app.news.model.NewsArticleSummary
import app.news.model.NewsFeedSource
import app.ui.ToolbarActivity
import app.ui.summary.ArticleSummaryAdapter

/**
 * The launcher: downloads the feed handed in under "NEWS_FLICKR_SOURCE_TRANSFER" (else the
 * default feed_url), lists its articles and opens a tapped one in ArticleDetailActivity.
 */
class MainActivity : ToolbarActivity(), RssFeedSourceTask.OnDownloadComplete, ArticleSummaryTask.OnDataAvailable {
    // addArticles sorts this same list, so a row's position is its index here.
    private val articles = ArrayList<NewsArticleSummary>()
    private val adapter = ArticleSummaryAdapter(articles)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        activateToolbar(false)
        val list = findViewById<View>(R.id.article_list) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener { openArticle(list.getChildAdapterPosition(view)) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        val source = intent.getParcelableExtra<NewsFeedSource>("NEWS_FLICKR_SOURCE_TRANSFER")
        RssFeedSourceTask(this).execute(source?.feed ?: getString(R.string.feed_url))
    }

    private fun openArticle(position: Int) {
        // The no-results row has no article behind it.
        if (position !in articles.indices) return
        startActivity(Intent(this, ArticleDetailActivity::class.java).putExtra("NEWS_FLICKR_ARTICLE_TRANSFER", articles[position]))
    }

    override fun onDownloadComplete(data: String, status: FetchStatus) {
        if (status == FetchStatus.OK) {
            ArticleSummaryTask(this).execute(data)
        } else {
            Log.w("MainActivity", "onDownloadComplete: $status $data")
        }
    }

    override fun onArticlesLoaded(loaded: ArrayList<NewsArticleSummary>) {
        adapter.addArticles(loaded)
    }

    override fun onError(e: Exception) {
        Log.e("MainActivity", "onError: ${e.message}")
    }
}
