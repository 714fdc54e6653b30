/*
 * Handles a book-list flow error by logging it with a fixed message and emitting nothing.
 */
package app.bookshelf.sort

import app.info.LogBuffer
import little.satchel.data.entities.Book
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Book>>.refreshSearchContinuation(e: Throwable) {
    LogBuffer.append("书架更新出错", e)
}
