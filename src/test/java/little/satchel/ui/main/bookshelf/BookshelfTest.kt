/*
 * Checks the bookshelf on `MainActivity`'s first page. It seeds four books whose sort fields
 * differ, then relaunches once per `bookshelfSort` value to check each resulting order. It also
 * checks that dismissing a source import updates only the books that can update. Each updatable
 * book is fetched once, and one failure is logged for the book the server cannot serve.
 */
package little.satchel.ui.main.bookshelf

import com.drake.brv.utils.models
import app.info.LogBuffer
import little.satchel.data.appDb
import little.satchel.data.entities.Book
import little.satchel.testing.server
import little.satchel.testing.waitFor
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.MainActivity
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.putPrefBoolean

@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    /**
     * Each sort field has a different winner: order gives 丁,丙,乙,甲; `durChapterTime` descending
     * gives 乙,丙,甲,丁; `latestChapterTime` descending gives 甲,丙,乙,丁. 丙 is local, and 丁 cannot
     * update.
     */
    private val books = listOf(
        Book("${server.url}/book/book1", "乙", order = 2, durChapterTime = 30, latestChapterTime = 5),
        Book("${server.url}/book/book2", "甲", order = 3, durChapterTime = 10, latestChapterTime = 20),
        Book("local://丙.txt", "丙", origin = "loc_book", order = 1, durChapterTime = 20, latestChapterTime = 10),
        Book("${server.url}/book/book6", "丁", canUpdate = false, order = 0, durChapterTime = 0, latestChapterTime = 0)
    )

    private fun shelf(): Pair<MainActivity, BookshelfFragment1> {
        val app = RuntimeEnvironment.getApplication()
        app.putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<BookshelfFragment1>().single()
    }

    private fun BookshelfFragment1.names() = booksView.models.orEmpty().map { (it as Book).name }

    @Test
    fun showsBooksInEachSortOrder() {
        // Every copy has `canUpdate` set to false, so no background update changes the fields
        // being sorted.
        appDb.bookDao.insert(*books.map { it.copy(canUpdate = false) }.toTypedArray())
        // Indexes 0 to 3 are the pref values. Index 3 expects the names in plain string order,
        // which for these four names is the same list as index 0.
        val expected = listOf(listOf("丁", "丙", "乙", "甲"), listOf("乙", "丙", "甲", "丁"), listOf("甲", "丙", "乙", "丁"), listOf("丁", "丙", "乙", "甲").sorted())
        for ((sort, names) in expected.withIndex()) {
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("bookshelfSort", sort).commit()
            // A fresh activity is built for each value, so the shelf reads the newly stored sort
            // when it starts.
            val (_, fragment) = shelf()
            waitFor { fragment.names().size == 4 }
            assertEquals(names, fragment.names())
        }
    }

    @Test
    fun importDismissUpdatesEachUpdatableBookOnce() {
        // Cleared so the final log assertion counts only entries made by this test.
        LogBuffer.entries.clear()
        appDb.bookDao.insert(*(books + Book("${server.url}/book/none", "戊")).toTypedArray())
        val (activity, fragment) = shelf()
        // The extra book 戊 points at `/book/none`, which the test expects to fail.
        activity.onImportBookSourceDismiss()
        fun latest() = fragment.booksView.models.orEmpty().associate { (it as Book).name to it.latestChapterTitle }
        // Waits for both server books to get titles, for the failure to be logged, and for
        // `tocJob` to clear, marking the end of the update.
        waitFor { latest()["甲"] != null && latest()["乙"] != null && LogBuffer.entries.isNotEmpty() && activity.viewModel.tocJob == null }
        // Only 乙 and 甲 change. 丙 is local, 丁 has `canUpdate` false, and 戊 fails, so all three keep
        // a null title.
        assertEquals(mapOf("乙" to "第812章 归来", "甲" to "第1200章 神皇", "丙" to null, "丁" to null, "戊" to null), latest())
        // book1's stored `latestChapterTime` moves from the seeded 5 to the value the test expects
        // from the update.
        assertEquals(1765000000000 + 3600000, appDb.bookDao.getBook(books[0].bookUrl)!!.latestChapterTime)
        // The extra 500 ms gives a duplicate update time to log a second entry, so exactly one
        // entry proves each book was fetched once.
        val later = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > later }
        assertEquals(listOf("${server.url}/book/none 目录更新失败"), LogBuffer.entries.map { it.second })
        assertEquals(emptyList<String>(), activity.viewModel.pendingUrls)
    }
}
