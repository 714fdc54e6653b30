/*
 * Shows a search box that is already expanded and filled with the "key" extra, without submitting
 * it; start opens this screen.
 */
package little.satchel.ui.book.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

/**
 * The search screen, opened with the key to search for in its search box.
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SearchView(this).apply {
            isIconified = false
            // Passing false fills in the query without submitting it.
            setQuery(intent.getStringExtra("key"), false)
        })
    }

    companion object {
        fun start(context: Context, key: String?) {
            // NEW_TASK lets a context that is not an activity start this screen.
            context.startActivity(Intent(context, SearchActivity::class.java).putExtra("key", key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
