/*
 * Hosts four ranking tabs over a ViewPager, and each page is a HotListFragment built from its
 * tab's code. tabTitles fixes the order and labels, and tabValues maps each label to the code "1"
 * to "4" that is passed to the page. onInitView wires the TabLayout to the pager first and then
 * gives each tab a custom view with its label and style.
 */
package little.satchel.ui.main.hot

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.qsreod.bqgcjb.R
import little.satchel.base.BaseViewModel
import little.satchel.base.VMBaseActivity
import little.satchel.databinding.ActivityHotListBinding
import little.satchel.utils.statusBarMinimumHeight
import theme.monet
import theme.useMonet

class HotListActivity : VMBaseActivity<ActivityHotListBinding, BaseViewModel>(),
    OnTabSelectedListener {
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityHotListBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<BaseViewModel>()

    private val tabTitles = arrayOf(
        "人气", "留存", "评分", "字数"
    )

    /**
     * Keys must match tabTitles exactly; a title with no entry makes getItem pass an empty string.
     */
    private val tabValues = linkedMapOf(
        "人气" to "1",
        "留存" to "2",
        "评分" to "3",
        "字数" to "4",
    )

    private val tabLayout by lazy {
        binding.titleBar.findViewById<TabLayout>(R.id.tab_layout)
    }

    /**
     * Only the visible page's fragment reaches RESUMED, and the other pages stay STARTED.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // The code is passed as newInstance's title argument, so the third page ("评分")
            // receives "3".
            return HotListFragment.newInstance(tabValues[tabTitles[position]] ?: "")
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

    private val adapter by lazy {
        TabPagerAdapter(supportFragmentManager)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        binding.viewPagerBookshelf.statusBarMinimumHeight(useMonet())
        tabLayout.isTabIndicatorFullWidth = false
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setSelectedTabIndicatorColor(this@HotListActivity.monet())
        // Tabs are created from the adapter's page titles once it is attached two lines below,
        // which is why the styling loop comes after that.
        tabLayout.setupWithViewPager(binding.viewPagerBookshelf)
        // With four tabs this limit keeps every page alive while swiping.
        binding.viewPagerBookshelf.offscreenPageLimit = tabTitles.size
        binding.viewPagerBookshelf.adapter = adapter
        // Removing the listener first keeps the activity from being registered twice if this
        // method runs again.
        tabLayout.removeOnTabSelectedListener(this)
        tabLayout.addOnTabSelectedListener(this)
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.item_tab_layout)
            val tab = tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab_name)
            tab?.text = tabTitles[i]
            // Selected and unselected tabs receive the same style: normal typeface, 17sp and full
            // opacity.
            if (tabLayout.selectedTabPosition == i) {
                tab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tab?.alpha =1f
            } else {
                tab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tab?.alpha =1f
            }
        }
        binding.titleBar.background = null
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Selection events are received but change nothing, so tab styling is set only once in
     * onInitView.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {}
}
