/*
 * Feeds a RecyclerView with news article summaries, binding each row's image and title. An empty
 * list still yields one row, showing a placeholder image and a no-results message. Picasso loads
 * images, showing the placeholder while loading and on error. addArticles merges new items,
 * re-sorts the whole list and redraws every row.
 */
package app.ui.summary

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.model.NewsArticleSummary
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.prirolin.newsflickr.R

class ArticleSummaryAdapter(private val articles: ArrayList<NewsArticleSummary>) : RecyclerView.Adapter<ArticleViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list reports one row to hold the no-results message, so 0 articles gives 1 row
        // and 5 give 5.
        return if (articles.isNotEmpty()) articles.size else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        Log.d("SummaryRecViewAdapter", "onCreateViewHolder: called new view requested")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listing, parent, false)
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        if (articles.isEmpty()) {
            //using placeholder image
            holder.image.setImageResource(R.drawable.placeholder)
            holder.titleView().setText(R.string.warn_search_no_results)
        } else {
            val article = articles[position]
            Log.d("SummaryRecViewAdapter", "onBindViewHolder: called for photo($position) --> $article")
            // isBlank treats an empty or whitespace-only image string as having no image.
            if (article.image.isBlank()) {
                //no image, use placeholder image
                holder.image.setImageResource(R.drawable.placeholder)
            } else {
                val request: RequestCreator = Picasso.with(holder.image.context).load(article.image)
                request.error(R.drawable.placeholder)
                request.placeholder(R.drawable.placeholder)
                request.into(holder.image)
            }
            holder.titleView().setText(article.getTitle())
        }
    }

    fun addArticles(newArticles: ArrayList<NewsArticleSummary>) {
        articles.addAll(newArticles)
        // sortedWith returns a new list, so the steps below clear and refill the same list object
        // the adapter reads from.
        val sorted = articles.sortedWith(ArticleComparator())
        articles.clear()
        articles.addAll(sorted)
        notifyDataSetChanged()
    }
}
