/*
 * Holds a linear layout's title bar, list and paging refresh layout; bind looks each child up by
 * its id under the given root view.
 */
package little.satchel.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.PageRefreshLayout
import com.qsreod.bqgcjb.R
import little.satchel.ui.widget.TitleBar

class FragmentHotBinding(
    private val rootView: LinearLayout,
    val titleBar: TitleBar,
    val recyclerView: RecyclerView,
    val page: PageRefreshLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException before any child
         * is looked up.
         */
        fun bind(view: View) = FragmentHotBinding(
            view as LinearLayout,
            view.findViewById(R.id.title_bar),
            view.findViewById(R.id.recycler_view),
            view.findViewById(R.id.page)
        )
    }
}
