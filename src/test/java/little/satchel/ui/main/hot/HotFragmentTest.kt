/*
 * Checks the hot-tags page. It loads tags from the `hotTagsUrl` pref into a grid of titles and tag
 * cards, and a card opens `HotListActivity` with its tag. Results are cached with a save time and
 * are not fetched again while fresh; a stale cache triggers a reload. It also covers an empty
 * answer, and an error callback that must run on the main thread.
 */
package little.satchel.ui.main.hot

import android.os.Looper
import android.widget.TextView
import callback.ErrorHandler
import com.drake.statelayout.Status
import com.drake.brv.utils.models
import com.qsreod.bqgcjb.R
import little.satchel.data.entities.HotAdapterBean
import little.satchel.data.entities.HotTitleBean
import little.satchel.testing.attach
import little.satchel.testing.emptyAnswerUrl
import little.satchel.testing.server
import little.satchel.testing.setPref
import little.satchel.testing.waitFor
import network.NetworkSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.getPrefLong
import prefs.putPrefLong

@RunWith(RobolectricTestRunner::class)
class HotFragmentTest {

    /**
     * Hosts the fragment and waits until its list holds models, which happens both after a load
     * and after a failed or empty answer.
     */
    private fun load(): HotFragment {
        val fragment = attach(HotFragment())
        waitFor { fragment.binding.recyclerView.models != null }
        return fragment
    }

    @Test
    fun loadsTagsAndOpensTheList() {
        setPref("hotTagsUrl", "${server.url}/hot-tags")
        val fragment = load()
        assertEquals("分类", fragment.binding.titleBar.title)
        val models = fragment.binding.recyclerView.models!!
        // The list always ends with an empty-titled row.
        assertEquals(HotTitleBean(""), models.last())
        val male = models.indexOf(HotTitleBean("男生"))
        val xuanhuan = models[male + 1] as HotAdapterBean
        assertEquals(listOf("玄幻", 25, "xuanhuan", "male", 3), listOf(xuanhuan.name, xuanhuan.bookCount, xuanhuan.alias, xuanhuan.gender, xuanhuan.bookCover.size))
        // The "男生" title row spans two grid columns.
        assertEquals(2, (fragment.binding.recyclerView.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanSizeLookup.getSpanSize(male))
        // A successful load stores its time, which is what the cache check compares against.
        assertTrue(fragment.getPrefLong("newHotDataUpdateTime") > 0)

        val recycler = fragment.binding.recyclerView
        // The list is measured and laid out by hand at 480×4000 so that a view holder exists for
        // the card at `male + 1`.
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 4000)
        val card = recycler.findViewHolderForAdapterPosition(male + 1)!!.itemView
        assertEquals("25", card.findViewById<TextView>(R.id.tv_count).text.toString())
        card.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(HotListActivity::class.java.name, intent.component!!.className)
        // The card passes its name, gender and alias as the `type`, `gender` and `alias` extras.
        assertEquals(listOf("玄幻", "male", "xuanhuan"), listOf("type", "gender", "alias").map { intent.getStringExtra(it) })
    }

    @Test
    fun usesTheCacheForFiveDays() {
        setPref("hotTagsUrl", "${server.url}/hot-tags")
        load()
        // The new URL is ignored while the cache is fresh, so the earlier tags still load.
        setPref("hotTagsUrl", "${server.url}/tag/fuzzy-search")
        assertTrue(load().binding.recyclerView.models!!.size > 1)
        // Backdates the save by 6 days (6 × 86,400,000 ms), past the 5-day window, so the next
        // load fetches from the new URL again.
        load().putPrefLong("newHotDataUpdateTime", System.currentTimeMillis() - 6 * 86_400_000L)
        val stale = load()
        assertEquals(listOf(HotTitleBean("")), stale.binding.recyclerView.models)
        // That reload leaves only the trailing empty row and shows a toast with empty text.
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyAnswerWithNothingCachedShowsNoTags() {
        setPref("hotTagsUrl", emptyAnswerUrl)
        val fragment = load()
        // An empty body gives only the trailing empty row. Nothing is saved, so the time stays 0.
        assertEquals(listOf(HotTitleBean("")), fragment.binding.recyclerView.models)
        assertEquals(0L, fragment.getPrefLong("newHotDataUpdateTime"))
    }

    @Test
    fun aFailedRequestShowsTheErrorOnTheMainThread() {
        val onMain = mutableListOf<Boolean>()
        // The callback records whether it runs on the main looper. The test expects exactly one
        // call, made on the main thread, after which the page shows the error state.
        NetworkSettings.errorCallback = ErrorHandler { onMain += Looper.myLooper() == Looper.getMainLooper() }
        val fragment = attach(HotFragment())
        waitFor { onMain.isNotEmpty() }
        assertEquals(listOf(true), onMain)
        assertEquals(Status.ERROR, fragment.binding.page.stateLayout!!.status)
    }
}
