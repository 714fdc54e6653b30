/*
 * Shows a two-column grid in which HotTitleBean rows stretch across both columns and every other
 * row fills one cell. HotAdapterSetup binds the rows and HotRefreshHandler loads the data, and
 * both are given this fragment. The page layout starts in its loading state with load-more turned
 * off.
 */
package little.satchel.ui.main.hot

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.qsreod.bqgcjb.R
import hotlist.HotAdapterSetup
import hotlist.HotRefreshHandler
import little.satchel.base.BaseFragment
import little.satchel.data.entities.HotTitleBean
import little.satchel.databinding.FragmentHotBinding
import little.satchel.utils.viewbindingdelegate.viewBinding

class HotFragment : BaseFragment(R.layout.fragment_hot) {

    private val TAG = "HotFragment"

    val binding by viewBinding(FragmentHotBinding::bind)


    override fun onFragmentCreated(view: View) {
        binding.titleBar.background = null
        binding.titleBar.title = "分类"
        // grid(2) installs the GridLayoutManager that the span lookup below casts to and extends.
        binding.recyclerView.grid(2)
        binding.recyclerView.setup(HotAdapterSetup(this))

        // 获取GridLayoutManager对象
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager

        // 设置每个Item的占据列数
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // If models is null or the row is not a title, the lookup falls back to one
                // column, so a title at position 0 gives 2 and each item after it gives 1.
                val items = binding.recyclerView.models
                // 判断Item的类型
                return when (items?.get(position)) {
                    is HotTitleBean -> 2 // 如果是标题，占据两列
                    else -> 1 // 如果是内容，占据一列
                }
            }
        }

        binding.page.setEnableLoadMore(false)
        binding.page.onRefresh(HotRefreshHandler(this))
        binding.page.showLoading()


    }
}
