/*
 * Stand-in for com.drake.brv's PageRefreshLayout (not served here): pull to refresh, load more at
 * the end of its list, and loading/content/error states, written from this project's callers.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status

class PageRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    /** Whether the state layout shows loading and error states. */
    var stateEnabled = true

    var stateLayout: StateLayout? = null
        private set

    /** True once content has been shown. */
    var loaded = false
        private set

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreEnabled = true
    private var hasMore = true
    private var loading = false

    private val recyclerView: RecyclerView?
        get() = stateLayout?.let { layout -> (0 until layout.childCount).map(layout::getChildAt).firstOrNull { it is RecyclerView } as RecyclerView? }

    init {
        setOnRefreshListener { refresh() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = (0 until childCount).map(::getChildAt).firstOrNull { it !is ImageView } ?: return
        removeView(content)
        stateLayout = StateLayout(context).also {
            it.addView(content, 0)
            addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        (content as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    override fun canChildScrollUp() = recyclerView?.canScrollVertically(-1) ?: false

    fun onRefresh(block: PageRefreshLayout.() -> Unit) {
        refreshBlock = block
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) {
        loadMoreBlock = block
    }

    fun setEnableLoadMore(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setEnableRefresh(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Shows the loading state and refreshes. */
    fun showLoading() {
        if (stateEnabled) stateLayout?.show(Status.LOADING, null)
        refresh()
    }

    fun refresh() {
        loading = true
        hasMore = true
        isRefreshing = true
        refreshBlock?.invoke(this)
    }

    /** Asks for the next page, unless load more is off, nothing more is left or a load runs. */
    fun loadMore() {
        if (!loadMoreEnabled || !hasMore || loading || loadMoreBlock == null) return
        loading = true
        loadMoreBlock?.invoke(this)
    }

    /** Appends [data] to the list; [hasMore] tells, after that, whether another page is left. */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = recyclerView?.bindingAdapter ?: return
        adapter.addModels(data ?: emptyList())
        this.hasMore = adapter.hasMore()
        showContent()
    }

    fun showContent() {
        if (stateEnabled) stateLayout?.show(Status.CONTENT, null)
        loaded = true
        finish()
    }

    fun showError(tag: Any?) {
        if (stateEnabled) stateLayout?.show(Status.ERROR, tag)
        finish(false)
    }

    /** Ends the running refresh or load. */
    fun finish(success: Boolean = true) {
        loading = false
        isRefreshing = false
    }
}
