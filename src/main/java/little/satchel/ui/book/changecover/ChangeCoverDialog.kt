/*
 * Lays out cover results three to a row, copies the book's name and author from the arguments into
 * the view model, and then starts the view model's search. ChangeCoverInitDataCoroutine runs in
 * the dialog's lifecycle scope and is given both the dialog and that scope. The adapter turns each
 * SearchBook into a cover image and the text of its origin.
 */
package little.satchel.ui.book.changecover

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.changecover.ChangeCoverInitDataCoroutine
import com.drake.brv.BindingAdapter
import com.qsreod.bqgcjb.R
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import little.satchel.base.BaseDialogFragment
import little.satchel.data.entities.SearchBook
import little.satchel.ui.widget.image.CoverImageView

/**
 * Shows the covers the enabled book sources have for a book ("name", "author" arguments).
 */
class ChangeCoverDialog : BaseDialogFragment(R.layout.dialog_change_cover) {

    /**
     * Scoped to this fragment by viewModels, so it lives as long as the dialog does.
     */
    val viewModel by viewModels<ChangeCoverViewModel>()

    /**
     * Created on first read of value, which onViewCreated does when it attaches the adapter.
     */
    val lazyAdapter = lazy { CoverAdapter() }

    override fun onViewCreated(view: View) {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = lazyAdapter.value
        }
        // Both must be set before startSearch, which searches by them; a missing argument becomes
        // an empty string, and an empty author lets any author match.
        viewModel.name = arguments?.getString("name").orEmpty()
        viewModel.author = arguments?.getString("author").orEmpty()
        lifecycleScope.launch { ChangeCoverInitDataCoroutine(this@ChangeCoverDialog)(this) }
        viewModel.startSearch()
    }

    class CoverAdapter : BindingAdapter() {

        init {
            // Every SearchBook model is shown with item_cover.
            classLayouts[typeOf<SearchBook>()] = { R.layout.item_cover }
            // The source line shows origin, which the view model fills with the book source's URL.
            onBind = {
                val book = getModel<SearchBook>()
                findView<CoverImageView>(R.id.iv_cover).load(book.coverUrl, book.name, book.author, false, book.origin)
                findView<TextView>(R.id.tv_source).text = book.origin
            }
        }

        fun setItems(items: List<SearchBook>) {
            // Assigning models replaces the whole list shown.
            models = items
        }
    }
}
