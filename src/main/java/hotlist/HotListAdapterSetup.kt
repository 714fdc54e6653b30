/*
 * Sets up the hot-list adapter so that each HotListBean.BooksBean row uses the item_hot_list
 * layout, is filled by BookItemBinder, and opens a search when tapped. The click handler and the
 * binder trim the title the same way, so the title that is searched matches the one shown. An
 * instance is passed where a setup function taking an adapter and a RecyclerView is expected.
 */
package hotlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.qsreod.bqgcjb.R
import config.AppConfig
import little.satchel.data.entities.HotListBean
import little.satchel.ui.book.search.SearchActivity
import little.satchel.ui.main.hot.HotListFragment
import little.satchel.ui.widget.LabelsBar
import little.satchel.ui.widget.image.CoverImageView
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class HotListAdapterSetup(private val fragment: HotListFragment) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // The adapter keeps separate layout maps for interface and class model types, so the
        // model's modifiers decide which map the layout goes into.
        if (Modifier.isInterface(HotListBean.BooksBean::class.java.modifiers)) {
            setup.interfaceLayouts.put(typeOf<HotListBean.BooksBean>()) { R.layout.item_hot_list }
        } else {
            setup.classLayouts.put(typeOf<HotListBean.BooksBean>()) { R.layout.item_hot_list }
        }
        // BookItemBinder is a stateless object, so a single instance binds every row.
        setup.onBind = BookItemBinder
        // The handler reads the model of the row that was tapped.
        setup.onClick(R.id.item) {
            var name = getModel<HotListBean.BooksBean>().getTitle()
            // drop one trailing "_", "." or "！" before searching
            if (name.endsWith("_", false) || name.endsWith(".", false) || name.endsWith("！", false)) {
                // Only one character is removed, so "Title_" becomes "Title" but "Title.." becomes
                // "Title.".
                name = name.substring(0, name.length - 1)
            }
            SearchActivity.start(fragment.requireContext(), name)
        }
    }

    object BookItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
            val bean = onBind.getModel<HotListBean.BooksBean>()
            // The cover URL is coverHost followed by the book's cover path; the other arguments
            // are passed as empty strings and false.
            onBind.findView<CoverImageView>(R.id.iv_cover).load(
                "${AppConfig.coverHost}${bean.getCover()}",
                "",
                "",
                false,
                ""
            )
            var name = bean.getTitle()
            // drop one trailing "_", "." or "！" before showing the title
            if (name.endsWith("_", false) || name.endsWith(".", false) || name.endsWith("！", false)) {
                name = name.substring(0, name.length - 1)
            }
            onBind.findView<TextView>(R.id.tv_name).setText(name)
            // The book's minor categories are shown as labels.
            onBind.findView<LabelsBar>(R.id.lb_kind).setLabels(bean.getMinorCate())
            onBind.findView<TextView>(R.id.tv_lasted).setText(bean.getLastChapter())
            onBind.findView<TextView>(R.id.tv_content).setText(bean.getShortIntro())
        }
    }
}
