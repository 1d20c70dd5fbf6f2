package app.ui.summary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirolin.newsflickr.R

/** One row of R.layout.listing: the article's image and its title. */
class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById<View>(R.id.image) as ImageView
    private val title: TextView = view.findViewById<View>(R.id.title) as TextView

    fun titleView(): TextView = title
}
