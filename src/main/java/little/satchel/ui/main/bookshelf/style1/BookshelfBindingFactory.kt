/*
 * Builds a FragmentBookshelfBinding from a fragment's existing view by finding seven child views
 * by id, and throws if any is absent. Being a function of Fragment, it can be passed wherever a
 * (Fragment) -> ViewBinding is expected.
 */
package little.satchel.ui.main.bookshelf.style1

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.qsreod.bqgcjb.R
import little.satchel.databinding.FragmentBookshelfBinding
import little.satchel.ui.widget.TitleBar

/**
 * Binds the bookshelf layout to the fragment's root view.
 */
class BookshelfBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws IllegalStateException when the fragment has no view, so call this
        // only while the view exists.
        val rootView = fragment.requireView()
        var id: Int
        // Each lookup records its id first, so the error below can name the first missing view.
        run {
            id = R.id.clickMe
            // This view only has to be present; its result is dropped and never reaches the
            // binding.
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run

            id = R.id.ll_search
            val llSearch = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run

            id = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById<TitleBar>(rootView, id) ?: return@run

            id = R.id.tongzhi
            val tongzhi = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run

            id = R.id.tongzhi_close
            val tongzhiClose = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run

            id = R.id.tongzhi_text
            val tongzhiText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run

            id = R.id.view_pager_bookshelf
            val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, id) ?: return@run

            // The cast means a root that is not a LinearLayout throws ClassCastException here
            // instead of the missing-view error.
            return FragmentBookshelfBinding(
                rootView as LinearLayout,
                llSearch,
                titleBar,
                tongzhi,
                tongzhiClose,
                tongzhiText,
                viewPager
            )
        }
        // Reached only after a return@run; id then holds the first failing lookup, e.g.
        // R.id.tongzhi when the three earlier views were found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
