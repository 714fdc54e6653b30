/*
 * Configures a BRV BindingAdapter for the hot list, which has two kinds of row: book-group rows
 * (HotAdapterBean) and section titles (HotTitleBean), each mapped to a fixed layout. HotItemBinder
 * fills the views by matching the holder's view type against those layout ids, so each layout
 * registered here must stay paired with a branch in the binder. Taps on R.id.item read the bound
 * HotAdapterBean and open HotListActivity through the fragment held by HotItemClickHandler.
 */
package hotlist

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.qsreod.bqgcjb.R
import little.satchel.data.entities.HotAdapterBean
import little.satchel.data.entities.HotTitleBean
import little.satchel.ui.main.hot.HotFragment
import little.satchel.ui.main.hot.HotListActivity
import little.satchel.ui.widget.image.CoverImageView
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Used as the adapter's setup block; it keeps the fragment only to hand it to the click handler.
 */
class HotAdapterSetup(private val fragment: HotFragment) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recycler: RecyclerView) {
        // A runtime check of whether the bean type is an interface picks the registry map; both
        // branches return the same layout resource, so only the map differs.
        if (Modifier.isInterface(HotAdapterBean::class.java.modifiers)) {
            setup.interfaceLayouts.put(
                typeOf<HotAdapterBean>(),
                InterfaceHotItemLayout(R.layout.item_hot)
            )
        } else {
            setup.classLayouts.put(
                typeOf<HotAdapterBean>(),
                HotItemLayout(R.layout.item_hot)
            )
        }
        if (Modifier.isInterface(HotTitleBean::class.java.modifiers)) {
            setup.interfaceLayouts.put(
                typeOf<HotTitleBean>(),
                InterfaceHotTitleLayout(R.layout.item_hot_title)
            )
        } else {
            setup.classLayouts.put(
                typeOf<HotTitleBean>(),
                HotTitleLayout(R.layout.item_hot_title)
            )
        }
        // The binder runs for every row, whichever of the two layouts created it.
        setup.onBind = HotItemBinder
        // Only taps on the view with id item fire, and the handler reads that row's model as a
        // HotAdapterBean.
        setup.onClick(R.id.item, block = HotItemClickHandler(fragment))
    }

    /**
     * Ignores the item and the position, so every row of the registered type gets the layout
     * passed in, here R.layout.item_hot.
     */
    class InterfaceHotItemLayout(private val layout: Int) : (Any, Int) -> Int {
        override fun invoke(item: Any, position: Int): Int {
            return layout
        }
    }

    class HotItemLayout(private val layout: Int) : (Any, Int) -> Int {
        override fun invoke(item: Any, position: Int): Int {
            return layout
        }
    }

    /**
     * Like the item layouts, it returns the given title layout for every row and position.
     */
    class InterfaceHotTitleLayout(private val layout: Int) : (Any, Int) -> Int {
        override fun invoke(item: Any, position: Int): Int {
            return layout
        }
    }

    class HotTitleLayout(private val layout: Int) : (Any, Int) -> Int {

        override fun invoke(item: Any, position: Int): Int {
            return layout
        }
    }

    /**
     * Dispatches on itemViewType, which is compared with the layout ids returned by the layout
     * functions above; a view type matching neither branch binds nothing.
     */
    object HotItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            when (holder.itemViewType) {
                R.layout.item_hot -> {
                    val hotAdapterBean = holder.getModel<HotAdapterBean>()
                    // Each cover first gets load() with no arguments, and then only as many covers
                    // as bookCover holds get a URL. With two entries, cover1 and cover2 get
                    // bookCover[0] and bookCover[1], and cover3 keeps only the argument-less call.
                    holder.findView<CoverImageView>(R.id.iv_cover1).load()
                    holder.findView<CoverImageView>(R.id.iv_cover2).load()
                    holder.findView<CoverImageView>(R.id.iv_cover3).load()
                    if (hotAdapterBean.bookCover.size >= 1) {
                        holder.findView<CoverImageView>(R.id.iv_cover1).load(
                            hotAdapterBean.bookCover[0],
                            "",
                            "",
                            false,
                            ""
                        )
                    }
                    if (hotAdapterBean.bookCover.size >= 2) {
                        holder.findView<CoverImageView>(R.id.iv_cover2).load(
                            hotAdapterBean.bookCover[1],
                            "",
                            "",
                            false,
                            ""
                        )
                    }
                    if (hotAdapterBean.bookCover.size >= 3) {
                        holder.findView<CoverImageView>(R.id.iv_cover3).load(
                            hotAdapterBean.bookCover[2],
                            "",
                            "",
                            false,
                            ""
                        )
                    }
                    holder.findView<TextView>(R.id.tv_title).text =
                        hotAdapterBean.name
                    holder.findView<TextView>(R.id.tv_count).text =
                        hotAdapterBean.bookCount.toString()
                }
                R.layout.item_hot_title -> {
                    // An empty title hides the whole parent row with GONE, not just the text; the
                    // list builder in HotRefreshHandler appends such a title as the last row.
                    if (TextUtils.equals(holder.getModel<HotTitleBean>().title, "")) {
                        holder.findView<LinearLayout>(R.id.parent).visibility =
                            View.GONE
                    } else {
                        holder.findView<LinearLayout>(R.id.parent).visibility =
                            View.VISIBLE
                    }
                    holder.findView<TextView>(R.id.tv_title).text =
                        holder.getModel<HotTitleBean>().title
                }
            }
        }
    }

    class HotItemClickHandler(private val fragment: HotFragment) :
        (BindingAdapter.BindingViewHolder, Int) -> Unit {
        /**
         * Passes the bean's name under the extra key type, plus gender and alias, to
         * HotListActivity; requireContext needs the fragment to be attached when a row is tapped.
         */
        override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
            val intent = Intent(
                fragment.requireContext(),
                HotListActivity::class.java
            )
            val bean = holder.getModel<HotAdapterBean>()
            intent.putExtra("type", bean.name)
            intent.putExtra("gender", bean.gender)
            intent.putExtra("alias", bean.alias)
            fragment.startActivity(intent)
        }
    }
}
