/*
 * Binds the hot-list screen: inflate builds the layout without a parent and looks up the title bar
 * and view pager by id.
 */
package little.satchel.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.qsreod.bqgcjb.R
import little.satchel.ui.widget.TitleBar

class ActivityHotListBinding(
    private val rootView: LinearLayout,
    val titleBar: TitleBar,
    val viewPagerBookshelf: ViewPager,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityHotListBinding {
            // With no parent and attachToRoot false, the root's own layout attributes are not
            // applied until the caller attaches it.
            val root = inflater.inflate(R.layout.activity_hot_list, null, false) as LinearLayout
            // findViewById gives null for a missing id, which fails right here at the non-null
            // constructor parameter.
            return ActivityHotListBinding(root, root.findViewById(R.id.title_bar), root.findViewById(R.id.view_pager_bookshelf))
        }
    }
}
