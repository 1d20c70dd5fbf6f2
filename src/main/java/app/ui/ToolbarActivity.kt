package app.ui

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.prirolin.newsflickr.R

open class ToolbarActivity : AppCompatActivity() {

    fun activateToolbar(enableHome: Boolean) {
        Log.d("BaseActivity", "activateToolbar")

        // Must run after setContentView with a layout holding a Toolbar under id toolbar;
        // otherwise this non-null cast throws.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // hands enableHome on to the support action bar, if there is one
        supportActionBar?.setDisplayHomeAsUpEnabled(enableHome)
    }
}
