package little.satchel.ui.book

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import little.satchel.data.appDb
import little.satchel.data.entities.Book
import little.satchel.data.entities.BookSource
import little.satchel.data.entities.SearchBook
import little.satchel.testing.attach
import little.satchel.testing.server
import little.satchel.testing.waitFor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.brv.utils.bindingAdapter
import little.satchel.ui.book.changecover.ChangeCoverDialog
import little.satchel.ui.book.changesource.ChangeBookSourceDialog
import little.satchel.ui.rss.article.RssArticlesFragment
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.MainActivity
import little.satchel.ui.main.MainImportBookSourceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.putPrefBoolean

@RunWith(RobolectricTestRunner::class)
class BookSourcesTest {

    private fun mainActivity(): MainActivity {
        RuntimeEnvironment.getApplication().putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun source(name: String, enabled: Boolean = true) =
        BookSource("${server.url}/$name", name, "${server.url}/search?key={{key}}", enabled)

    @Test
    fun importSavesBothAndTellsMainActivity() {
        val activity = mainActivity()
        appDb.bookSourceDao.insert(source("甲源").copy(bookSourceName = "旧"))
        appDb.bookDao.insert(Book("${server.url}/book/book2", "万古神皇"))
        val json = com.google.gson.Gson().toJson(listOf(source("甲源"), source("乙源")))
        val dialog = MainImportBookSourceDialog(json, activity)
        dialog.showNow(activity.supportFragmentManager, "import")
        val alert = dialog.dialog as AlertDialog
        assertEquals("共 2 个书源", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { appDb.bookDao.getBook("${server.url}/book/book2")!!.latestChapterTitle != null }
        assertEquals(setOf("旧", "乙源"), appDb.bookSourceDao.all.map { it.bookSourceName }.toSet())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changeCoverSearchesTheEnabledSources() {
        appDb.bookSourceDao.insert(source("甲源"), source("乙源"), source("停用", enabled = false))
        val activity = mainActivity()
        val dialog = ChangeCoverDialog().apply { arguments = bundleOf("name" to "万古神皇", "author" to "北冥") }
        val states = mutableListOf<Boolean>()
        dialog.showNow(activity.supportFragmentManager, "cover")
        dialog.viewModel.searchStateData.observeForever { states += it }
        waitFor { dialog.lazyAdapter.value.models?.size == 2 }
        val covers = dialog.lazyAdapter.value.models!!.map { it as SearchBook }
        assertEquals(setOf("${server.url}/甲源", "${server.url}/乙源"), covers.map { it.origin }.toSet())
        assertEquals("${server.url}/agent/book2.png", covers.first().coverUrl)
        waitFor { states.lastOrNull() == false }
        assertTrue(true in states)
    }

    @Test
    fun pullingTheRssListRefreshesIt() {
        val fragment = attach(RssArticlesFragment().apply { arguments = bundleOf("url" to "${server.url}/rss") })
        val adapter = fragment.recyclerView.bindingAdapter
        waitFor { adapter.models?.size == 5 }
        assertEquals("锦绣嫡女", (adapter.models!![0] as RssArticlesFragment.Article).title)
        adapter.models = emptyList()
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(fragment.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { adapter.models?.size == 5 && !fragment.refreshLayout.isRefreshing }
    }

    @Test
    fun closingTheChangeSourceSearchKeepsSearchViewHandling() {
        val dialog = ChangeBookSourceDialog()
        dialog.showNow(mainActivity().supportFragmentManager, "source")
        dialog.searchView.isIconified = false
        dialog.searchView.findViewById<android.view.View>(androidx.appcompat.R.id.search_close_btn).performClick()
        assertTrue(dialog.searchView.isIconified)
    }
}
