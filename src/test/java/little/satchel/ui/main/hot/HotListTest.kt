/*
 * Robolectric tests that build HotListActivity with type, gender and alias extras, pick its
 * HotListFragment pages by their sort title and wait for the rows each page loads over HTTP. A
 * @Before step points the list and cover hosts at the shared test server. Single tests then swap
 * the list host for an unreachable port, an empty-answer URL or a server of their own. The checks
 * cover the tab labels, paging up to the book total, the stored update time, the row text and its
 * click, and the error toast and state.
 */
package little.satchel.ui.main.hot

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drake.brv.utils.models
import com.drake.statelayout.Status
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.qsreod.bqgcjb.R
import little.satchel.data.entities.HotListBean
import little.satchel.testing.emptyAnswerUrl
import little.satchel.testing.server
import little.satchel.testing.setPref
import little.satchel.testing.waitFor
import little.satchel.ui.book.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.getPrefLong
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HotListTest {

    @Before
    fun pointAtServer() {
        setPref("hotListHost", server.url)
        setPref("coverHost", server.url)
    }

    /**
     * setup() runs the activity through to resumed, so its fragments exist before page() looks
     * them up; the extras default to 玄幻, male and xuanhuan.
     */
    private fun open(type: String = "玄幻"): HotListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HotListActivity::class.java)
            .putExtra("type", type).putExtra("gender", "male").putExtra("alias", "xuanhuan")
        return Robolectric.buildActivity(HotListActivity::class.java, intent).setup().get()
    }

    /**
     * single throws unless exactly one fragment has that title, so each sort key from 1 to 4 must
     * map to one page.
     */
    private fun HotListActivity.page(sort: String) =
        supportFragmentManager.fragments.filterIsInstance<HotListFragment>().single { it.title == sort }

    /**
     * models!! fails before the first load, so call this only after a waitFor on the models.
     */
    private fun HotListFragment.titles() = binding.recyclerView.models!!.map { (it as HotListBean.BooksBean).getTitle() }

    @Test
    fun fourTabsEachWithItsSort() {
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("人气", "留存", "评分", "字数"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).text.toString()
        })
        for (sort in listOf("1", "2", "3", "4")) {
            val page = activity.page(sort)
            assertEquals(listOf("玄幻", "male", "xuanhuan"), listOf(page.type, page.gender, page.alias))
        }
        // Pages load asynchronously; this waits for page 4 itself before reading its first title.
        waitFor { activity.page("4").binding.recyclerView.models != null }
        assertEquals("万古神皇", activity.page("4").titles().first())
    }

    @Test
    fun pagesCachesRefreshesAndOpensSearch() {
        val page = open().page("1")
        waitFor { page.binding.recyclerView.models != null }
        assertEquals(20, page.titles().size)
        assertEquals(listOf("万古神皇", "星河剑帝_"), page.titles().take(2))
        assertTrue(page.getPrefLong("updateTime_1玄幻1xuanhuanmale") > 0)

        // The first loadMore must add 5 rows to the 20; a second one must leave pageType at 3.
        page.binding.page.loadMore()
        waitFor { page.binding.recyclerView.models!!.size == 25 }
        page.binding.page.loadMore()
        assertEquals(3, page.pageType)

        // Port 1 on loopback serves as a host the request cannot reach, yet the refresh must still
        // end with 20 rows and pageType 2.
        setPref("hotListHost", "http://127.0.0.1:1")
        page.binding.page.refresh()
        waitFor { page.binding.recyclerView.models!!.size == 20 }
        assertEquals(2, page.pageType)

        val recycler = page.binding.recyclerView
        // Measuring and a 10000px tall layout make the row holders exist. Row 1 shows 星河剑帝 though
        // its model title is 星河剑帝_, and its click must open SearchActivity with the shown name as
        // key.
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 10000)
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("星河剑帝", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("第812章 归来", row.findViewById<TextView>(R.id.tv_lasted).text.toString())
        row.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals("星河剑帝", intent.getStringExtra("key"))
    }

    @Test
    fun serverFailureOrAnEmptyAnswerShowsError() {
        // Both hosts run with an empty type; the toast is reset each round so the waitFor sees
        // only this round's toast.
        for (host in listOf(server.url, "$emptyAnswerUrl?")) {
            setPref("hotListHost", host)
            ShadowToast.reset()
            val page = open(type = "").page("2")
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("获取分类失败！", ShadowToast.getTextOfLatestToast())
            assertEquals(Status.ERROR, page.binding.page.stateLayout!!.status)
            // Child 1 is the stub StateLayout's state line, because the content was inserted at
            // index 0 ahead of it.
            assertEquals(View.VISIBLE, page.binding.page.stateLayout!!.getChildAt(1).visibility)
        }
    }

    @Test
    fun pagesThroughEachBookOnceAndStopsAtTheTotal() {
        val dir = java.nio.file.Files.createTempDirectory("books").toFile()
        // All 45 books share the one tag 长篇, with latelyFollower falling from 99 to 55 in the 书1
        // to 书45 order the last assertion expects.
        val books = (1..45).map { mapOf("title" to "书$it", "tags" to listOf("长篇"), "gender" to "male", "latelyFollower" to 100 - it) }
        val tags = listOf(mapOf("name" to "长篇", "alias" to "xuanhuan", "gender" to "male"))
        java.io.File(dir, "books.json").writeText(Gson().toJson(mapOf("tags" to tags, "books" to books)))
        val own = StandInServer(dir).start()
        setPref("hotListHost", own.url)
        val page = open("长篇").page("1")
        // Pages of 20 give 20, 40 and then the last 5 rows, 45 in all.
        for (size in listOf(20, 40, 45)) {
            if (size > 20) page.binding.page.loadMore()
            waitFor { page.binding.recyclerView.models?.size == size }
        }
        // A loadMore past the total must set pageType to 4, and every book must appear once, in
        // order.
        page.binding.page.loadMore()
        assertEquals(4, page.pageType)
        assertEquals((1..45).map { "书$it" }, page.titles())
        own.stop()
    }
}
