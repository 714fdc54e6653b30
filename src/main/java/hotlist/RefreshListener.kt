/*
 * Pull-to-refresh callback that resets pageType to 1 before calling loadData, so the first page is
 * requested and the existing rows are replaced.
 */
package hotlist

import com.drake.brv.PageRefreshLayout
import little.satchel.ui.main.hot.HotListFragment

class RefreshListener(private val fragment: HotListFragment) : (PageRefreshLayout) -> Unit {

    override fun invoke(onRefresh: PageRefreshLayout) {
        with(fragment) {
            pageType = 1
            fragment.loadData()
        }
    }
}
