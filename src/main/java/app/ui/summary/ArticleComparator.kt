package app.ui.summary

import app.news.model.NewsArticleSummary

/**
 * Newest first: rss2json gives pubDate as "yyyy-MM-dd HH:mm:ss", so descending text order is
 * the pubDate, desc order that RssFeedSourceTask asks for.
 */
class ArticleComparator : Comparator<NewsArticleSummary> {
    override fun compare(a: NewsArticleSummary, b: NewsArticleSummary): Int = b.pubDate.compareTo(a.pubDate)
}
