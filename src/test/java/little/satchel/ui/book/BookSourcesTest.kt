/*
 * Robolectric tests that drive the book-source flows end to end against the local `server`. They
 * cover pushing new sources on launch with cover or merge, searching covers across the enabled
 * sources, pulling to refresh the RSS list, and collapsing the change-source search view. Most
 * tests seed `appDb` and preferences first, then start `MainActivity`. They then poll with
 * `waitFor`, because the work runs in the background and its result appears on the main looper.
 */
package little.satchel.ui.book

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.qsreod.bqgcjb.R
import little.satchel.data.appDb
import little.satchel.data.entities.Book
import little.satchel.data.entities.BookSource
import little.satchel.data.entities.SearchBook
import little.satchel.testing.attach
import little.satchel.testing.server
import little.satchel.testing.setPref
import little.satchel.testing.waitFor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.brv.utils.bindingAdapter
import little.satchel.ui.book.changecover.ChangeCoverDialog
import little.satchel.ui.book.changesource.ChangeBookSourceDialog
import little.satchel.ui.rss.article.RssArticlesFragment
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.MainActivity
import little.satchel.ui.main.MainImportBookSourceDialog
import little.satchel.ui.main.MyBookSourcePushDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.getPrefLong
import prefs.putPrefBoolean

@RunWith(RobolectricTestRunner::class)
class BookSourcesTest {

    private fun mainActivity(): MainActivity {
        // Without this flag, `MainActivity` redirects to `ExemptionActivity` (see
        // `MainActivityTest.disclaimerUntilConfirmed`), so every launch here sets it first.
        RuntimeEnvironment.getApplication().putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun source(name: String, enabled: Boolean = true) =
        BookSource("${server.url}/$name", name, "${server.url}/search?key={{key}}", enabled)

    private fun MainActivity.pushDialog(): View {
        // The push dialog only appears after background work, so this waits for its view;
        // `single()` then fails if zero or more than one push dialog is shown.
        waitFor { supportFragmentManager.fragments.any { it is MyBookSourcePushDialog && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<MyBookSourcePushDialog>().single().requireView()
    }

    /**
     * The title stays null until a table-of-contents update stores it, so the tests wait for a
     * non-null value as the sign that the post-import update has run.
     */
    private fun latestOfTheShelfBook() = appDb.bookDao.getBook("${server.url}/book/book2")!!.latestChapterTitle

    @Test
    fun pushedSourcesReplaceTheSavedOnesOnCover() {
        // With a push URL set, launching shows the push dialog announcing three sources. Choosing
        // cover must replace the old source with exactly the three pushed ones.
        setPref("bookSourcePushUrl", "${server.url}/book-sources")
        appDb.bookSourceDao.insert(source("旧源"))
        appDb.bookDao.insert(Book("${server.url}/book/book2", "万古神皇"))
        val activity = mainActivity()
        val push = activity.pushDialog()
        assertEquals("有 3 个新的书源，是否更新？", push.findViewById<TextView>(R.id.tv_message).text.toString())
        push.findViewById<View>(R.id.tv_cover).performClick()
        // Waits both for the shelf update and for every dialog fragment to close, so the source
        // table is no longer being written when it is read.
        waitFor { latestOfTheShelfBook() != null && activity.supportFragmentManager.fragments.none { it is DialogFragment } }
        assertEquals(listOf("${server.url}/source/1" to "书源甲", "${server.url}/source/2" to "书源乙", "${server.url}/source/3" to "书源丙"),
            appDb.bookSourceDao.all.map { it.bookSourceUrl to it.bookSourceName }.sortedBy { it.first })
        // The test expects the pushed version, 2, to be stored after a cover import.
        assertEquals(2L, activity.getPrefLong("bookSourceVersion"))
        val again = mainActivity()
        // This waits 500 ms while pumping the main looper, giving a second push dialog time to
        // appear. Only after that does the "no dialog" check mean anything.
        val later = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > later }
        assertTrue(again.supportFragmentManager.fragments.none { it is MyBookSourcePushDialog })
    }

    @Test
    fun mergeOpensTheImportDialogWhoseOkSavesAndTellsMainActivity() {
        setPref("bookSourcePushUrl", "${server.url}/book-sources")
        appDb.bookSourceDao.insert(BookSource("${server.url}/source/1", "旧"))
        appDb.bookDao.insert(Book("${server.url}/book/book2", "万古神皇"))
        val activity = mainActivity()
        activity.pushDialog().findViewById<View>(R.id.tv_merge).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MainImportBookSourceDialog && it.dialog != null } }
        // Checked before OK is pressed: the version is expected to be stored as soon as the import
        // dialog opens.
        assertEquals(2L, activity.getPrefLong("bookSourceVersion"))
        val alert = activity.supportFragmentManager.fragments.filterIsInstance<MainImportBookSourceDialog>().single().dialog as AlertDialog
        assertEquals("共 3 个书源", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { latestOfTheShelfBook() != null }
        assertEquals(setOf("旧", "书源乙", "书源丙"), appDb.bookSourceDao.all.map { it.bookSourceName }.toSet())
        // After OK the activity must keep running, while the shelf book's update still takes
        // place.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changeCoverSearchesTheEnabledSources() {
        // Two enabled sources and one disabled one. The search must query only the two enabled
        // ones, so exactly two covers are expected.
        appDb.bookSourceDao.insert(source("甲源"), source("乙源"), source("停用", enabled = false))
        val activity = mainActivity()
        val dialog = ChangeCoverDialog().apply { arguments = bundleOf("name" to "万古神皇", "author" to "北冥") }
        val states = mutableListOf<Boolean>()
        dialog.showNow(activity.supportFragmentManager, "cover")
        // The observer is registered after `showNow`, so `states` holds only values emitted from
        // then on. The last value must be false, marking the end of the search.
        dialog.viewModel.searchStateData.observeForever { states += it }
        waitFor { dialog.lazyAdapter.value.models?.size == 2 }
        val covers = dialog.lazyAdapter.value.models!!.map { it as SearchBook }
        assertEquals(setOf("${server.url}/甲源", "${server.url}/乙源"), covers.map { it.origin }.toSet())
        assertEquals("${server.url}/agent/book2.png", covers.first().coverUrl)
        waitFor { states.lastOrNull() == false }
    }

    @Test
    fun pullingTheRssListRefreshesIt() {
        // The fragment loads the feed from its `url` argument, and the test expects five articles.
        val fragment = attach(RssArticlesFragment().apply { arguments = bundleOf("url" to "${server.url}/rss") })
        val adapter = fragment.recyclerView.bindingAdapter
        waitFor { adapter.models?.size == 5 }
        assertEquals("锦绣嫡女", (adapter.models!![0] as RssArticlesFragment.Article).title)
        // Clearing the list first proves that the refresh really reloads it, rather than leaving
        // the old items in place.
        adapter.models = emptyList()
        // `SwipeRefreshLayout` keeps its listener in the private field `mListener`, so reflection
        // is used to fetch and call it as a pull gesture would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        val refresh = listener.get(fragment.refreshLayout) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        waitFor { adapter.models?.size == 5 && !fragment.refreshLayout.isRefreshing }
        // The argument now points at `/none`. The test expects the spinner to stop after that
        // refresh, and the five earlier articles to remain.
        fragment.requireArguments().putString("url", "${server.url}/none")
        fragment.refreshLayout.isRefreshing = true
        refresh.onRefresh()
        waitFor { !fragment.refreshLayout.isRefreshing }
        assertEquals(5, adapter.models?.size)
    }

    @Test
    fun closingTheChangeSourceSearchKeepsSearchViewHandling() {
        val dialog = ChangeBookSourceDialog()
        dialog.showNow(mainActivity().supportFragmentManager, "source")
        // Expanding the search view and then pressing its close button must collapse it again.
        dialog.searchView.isIconified = false
        dialog.searchView.findViewById<android.view.View>(androidx.appcompat.R.id.search_close_btn).performClick()
        assertTrue(dialog.searchView.isIconified)
    }
}
