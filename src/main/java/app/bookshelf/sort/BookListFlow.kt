/*
 * Wraps a book-list flow so that each collection passes the upstream emissions through a
 * BookshelfSortCollector tied to the fragment.
 */
package app.bookshelf.sort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import little.satchel.data.entities.Book
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1

class BookListFlow(
    private val upstream: Flow<List<Book>>,
    private val fragment: BookshelfFragment1
): Flow<List<Book>> {

    override suspend fun collect(collector: FlowCollector<List<Book>>) {
        // A new wrapper is built for each collect call.
        upstream.collect(BookshelfSortCollector(collector, fragment))
    }


}
