package app.changecover

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import little.satchel.data.appDb
import little.satchel.ui.book.changecover.ChangeCoverViewModel
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * Reloads the enabled book sources, creates the search thread pool and
 * starts one search per thread.
 */
class StartSearchCoroutine(val model: ChangeCoverViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.resetSearch()
        model.bookSourceList.clear()
        model.bookSourceList.addAll(appDb.bookSourceDao.allEnabled)
        model.searchStateData.postValue(true)
        // at most 9 search threads
        model.searchPool = Executors.newFixedThreadPool(min(model.threadCount, 9)).asCoroutineDispatcher()
        // Reset before any search starts, after the source list is reloaded.
        model.searchIndex = -1
        repeat(model.threadCount) {
            model.search()
        }
    }
}
