package app.bookshelf.sort

import kotlinx.coroutines.flow.FlowCollector
import little.satchel.data.entities.Book
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1
import prefs.getPrefInt

/**
 * Sorts each list by the bookshelf sort setting (0 order, 1 reading time, 2 update time, 3 name)
 * before handing it on.
 */
class BookshelfSortCollector(
    private val collector: FlowCollector<List<Book>>,
    private val fragment: BookshelfFragment1
) : FlowCollector<List<Book>> {

    override suspend fun emit(value: List<Book>) {
        val comparator: Comparator<Book> = when (fragment.getPrefInt("bookshelfSort")) {
            1 -> DurChapterTimeComparator()
            2 -> LatestChapterComparator()
            3 -> BookNameComparator
            else -> BookOrderComparator()
        }
        collector.emit(value.sortedWith(comparator))
    }
}
