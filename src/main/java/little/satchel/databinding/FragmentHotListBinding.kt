/*
 * Holds a paging refresh layout that is itself the root, and the list inside it.
 */
package little.satchel.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.PageRefreshLayout
import com.qsreod.bqgcjb.R

class FragmentHotListBinding(
    private val rootView: PageRefreshLayout,
    val recyclerView: RecyclerView,
    val page: PageRefreshLayout,
) : ViewBinding {

    override fun getRoot(): PageRefreshLayout = rootView

    companion object {
        /**
         * The root view is passed twice, as root and as page; it must be a PageRefreshLayout, or
         * the cast throws.
         */
        fun bind(view: View) = FragmentHotListBinding(
            view as PageRefreshLayout,
            view.findViewById(R.id.recycler_view),
            view
        )
    }
}
