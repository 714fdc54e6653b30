/*
 * Holds the bookshelf layout's views, all handed in by the constructor rather than looked up: the
 * linear root, the search row, the title bar, tongzhi with its close image and text, and the shelf
 * pager.
 */
package little.satchel.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import little.satchel.ui.widget.TitleBar

class FragmentBookshelfBinding(
    private val rootView: LinearLayout,
    val llSearch: LinearLayout,
    val titleBar: TitleBar,
    val tongzhi: LinearLayout,
    val tongzhiClose: ImageView,
    val tongzhiText: TextView,
    val viewPagerBookshelf: ViewPager,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
