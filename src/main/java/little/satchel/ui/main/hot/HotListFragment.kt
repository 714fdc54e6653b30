/*
 * Shows one ranking page as a vertical list, and hotlist helpers given this fragment handle its
 * row binding, refresh and load-more. The public fields carry the filter those helpers read: the
 * tab code comes from the arguments, and type, gender and alias come from the host activity's
 * intent.
 */
package little.satchel.ui.main.hot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.scope.AndroidScope
import com.qsreod.bqgcjb.R
import hotlist.HotListAdapterSetup
import hotlist.HotListInitLoader
import hotlist.LoadMoreListener
import hotlist.RefreshListener
import kotlinx.coroutines.Dispatchers
import little.satchel.base.BaseFragment
import little.satchel.databinding.FragmentHotListBinding
import little.satchel.utils.viewbindingdelegate.viewBinding

class HotListFragment : BaseFragment(R.layout.fragment_hot_list) {

    private val TAG = "HotFragment"

    val binding by viewBinding(FragmentHotListBinding::bind)
    var pageType = 1
    var title = ""
    var type = ""
    var gender = ""
    var alias = ""


    companion object {
        @JvmStatic
        fun newInstance(title: String): HotListFragment {
            val fragment = HotListFragment()
            val bundle = Bundle()
            // Holds the ranking code from HotListActivity under the key "title".
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 在视图生命周期内加载列表数据，视图销毁时取消
    fun loadData() {
        // viewLifecycleOwner throws if the view does not exist, so this must be called between
        // view creation and destruction.
        AndroidScope(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch { HotListInitLoader(this@HotListFragment).load(this) }
    }

    override fun onFragmentCreated(view: View) {
        title = arguments?.getString("title", "") ?: ""
        // A missing extra or an absent activity leaves the field as an empty string.
        type = activity?.intent?.getStringExtra("type") ?: ""
        gender = activity?.intent?.getStringExtra("gender") ?: ""
        alias = activity?.intent?.getStringExtra("alias") ?: ""

        binding.recyclerView.linear()
        binding.recyclerView.setup(HotListAdapterSetup(this))
        binding.page.onRefresh(RefreshListener(this))
        binding.page.onLoadMore(LoadMoreListener(this))
        binding.page.showLoading()
    }

}
