/*
 * Load-more callback that calls loadData again, which requests the page given by the fragment's
 * current pageType.
 */
package hotlist

import com.drake.brv.PageRefreshLayout
import little.satchel.ui.main.hot.HotListFragment

class LoadMoreListener(private val fragment: HotListFragment) : (PageRefreshLayout) -> Unit {

    override fun invoke(onLoadMore: PageRefreshLayout) = with(fragment) {
        fragment.loadData()
    }
}
