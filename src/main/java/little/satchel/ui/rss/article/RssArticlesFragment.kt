/*
 * Loads the feed on the IO dispatcher with OkHttp, parses it with a pull parser into titles and
 * links, and shows the titles in the list. A pull to refresh is routed through ListenerAdapter.
 * Every load turns the refreshing indicator off, whether or not it worked, and a failed load
 * leaves the list as it was.
 */
package little.satchel.ui.rss.article

import android.util.Xml
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wrappers.ListenerAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.qsreod.bqgcjb.R
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import little.satchel.base.BaseFragment
import network.NetworkSettings
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser

/**
 * The articles of the RSS feed in the "url" argument; pulling the list reloads them.
 */
class RssArticlesFragment : BaseFragment(R.layout.fragment_rss_articles) {

    class Article(val title: String, val link: String)

    /**
     * The fragment's root view must be the SwipeRefreshLayout; both getters work only while the
     * view exists.
     */
    val refreshLayout get() = requireView() as SwipeRefreshLayout

    val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    override fun onFragmentCreated(view: View) {
        recyclerView.linear().setup {
            classLayouts[typeOf<Article>()] = { R.layout.item_rss_article }
            onBind = { findView<TextView>(R.id.tv_title).text = getModel<Article>().title }
        }
        // The refresh listener is a ListenerAdapter given this fragment and 0.
        refreshLayout.setOnRefreshListener(ListenerAdapter(this, 0))
        refreshArticles()
    }

    fun refreshArticles() {
        // The "url" argument is required: requireArguments throws when there are no arguments, and
        // !! throws when the key is missing.
        val url = requireArguments().getString("url")!!
        viewLifecycleOwner.lifecycleScope.launch {
            val articles = withContext(Dispatchers.IO) {
                runCatching {
                    NetworkSettings.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                        // A non-2xx answer throws inside runCatching, so it counts as a failure,
                        // just like a network error or a parse error.
                        check(it.isSuccessful)
                        parse(it.body!!.string())
                    }
                }.getOrNull()
            }
            // A null result means the load failed, so the old list stays.
            if (articles != null) recyclerView.bindingAdapter.models = articles
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * title and link hold the last values seen, and each closing item tag adds an article built
     * from them. Example: a channel titled A, then an item with title B and link L, gives one
     * Article(B, L). An item that lacks a link reuses the link seen before it, and a feed with no
     * item elements yields an empty list.
     */
    private fun parse(feed: String): List<Article> {
        val parser = Xml.newPullParser().apply { setInput(feed.reader()) }
        val articles = mutableListOf<Article>()
        var title = ""
        var link = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // nextText reads an element's text and moves the parser to that element's end tag.
            if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                "title" -> title = parser.nextText()
                "link" -> link = parser.nextText()
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "item") {
                articles += Article(title, link)
            }
        }
        return articles
    }
}
