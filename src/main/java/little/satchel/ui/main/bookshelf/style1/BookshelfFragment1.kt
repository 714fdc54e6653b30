/*
 * Builds one list view and shows it as the only page of the shelf pager. It then collects the
 * database's book flow through BookListFlow into that list for as long as the fragment's view
 * lives. An error from the flow is passed to refreshSearchContinuation, so the collection ends
 * without throwing out of the launch.
 */
package little.satchel.ui.main.bookshelf.style1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.bookshelf.sort.BookListFlow
import app.bookshelf.sort.refreshSearchContinuation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.qsreod.bqgcjb.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import little.satchel.base.BaseFragment
import little.satchel.data.appDb
import little.satchel.data.entities.Book
import little.satchel.databinding.FragmentBookshelfBinding
import little.satchel.utils.viewbindingdelegate.viewBinding

/**
 * The bookshelf: the shelf's books, sorted by the bookshelf sort setting.
 */
class BookshelfFragment1 : BaseFragment(R.layout.fragment_bookshelf) {

    val binding by viewBinding { fragment: BookshelfFragment1 ->
        BookshelfBindingFactory()(fragment) as FragmentBookshelfBinding
    }

    /**
     * Created once, on first use, and returned by every instantiateItem call, so the single page
     * always shows this same view.
     */
    val booksView: RecyclerView by lazy {
        RecyclerView(requireContext()).apply {
            linear().setup {
                // Every Book model is shown with item_bookshelf.
                classLayouts[kotlin.reflect.typeOf<Book>()] = { R.layout.item_bookshelf }
                onBind = {
                    val book = getModel<Book>()
                    findView<TextView>(R.id.tv_name).text = book.name
                    findView<TextView>(R.id.tv_author).text = book.author
                    findView<TextView>(R.id.tv_last).text = book.latestChapterTitle
                }
            }
        }
    }

    override fun onFragmentCreated(view: View) {
        binding.titleBar.title = getString(R.string.bookshelf)
        binding.viewPagerBookshelf.adapter = object : PagerAdapter() {
            override fun getCount() = 1
            // The page object is the view itself, because instantiateItem returns the view.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int) =
                booksView.also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                container.removeView(item as View)
        }
        // Tied to the view's lifecycle, so collecting stops when the view is destroyed; each list
        // that arrives replaces the adapter's models.
        viewLifecycleOwner.lifecycleScope.launch {
            BookListFlow(appDb.bookDao.flowAll, this@BookshelfFragment1)
                .catch { refreshSearchContinuation(it) }
                .collect { books -> booksView.bindingAdapter.models = books }
        }
    }
}
