/*
 * Queues book URLs for a table-of-contents update and runs the update on a private thread pool.
 * upToc drops books whose origin is "loc_book" or whose canUpdate is false. startTocUpdate adds
 * each remaining URL that is in neither pendingUrls nor knownUrls, and launches TocUpdate with
 * this view model only while tocJob is null.
 */
package little.satchel.ui.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.sync.TocUpdate
import config.AppConfig
import little.satchel.base.BaseViewModel
import little.satchel.data.entities.Book
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class MainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Read once to size the pool below: a threadCount of 16 gives minOf(16, 9) = 9 threads, and 4
     * gives 4.
     */
    private val threadCount = AppConfig.threadCount
    var tocJob: Job? = null
    private var refreshJob: Job? = null
    val pendingUrls = arrayListOf<String>()
    val knownUrls = CopyOnWriteArraySet<String>()

    // the toc update pool never uses more than 9 threads
    private var dispatcher = Executors.newFixedThreadPool(minOf(threadCount, 9)).asCoroutineDispatcher()

    override fun onCleared() {
        super.onCleared()
        dispatcher.close()
    }

    fun upToc(books: List<Book>) {
        execute(dispatcher = dispatcher) {
            startTocUpdate(books.filter { it.origin != "loc_book" && it.canUpdate })
        }
    }

    private fun startTocUpdate(books: List<Book>) =
        synchronized(this) {
            books.forEach {
                if (!pendingUrls.contains(it.bookUrl) && !knownUrls.contains(it.bookUrl)) {
                    pendingUrls.add(it.bookUrl)
                }
            }
            if (tocJob == null) {
                tocJob = viewModelScope.launch(dispatcher) {
                    TocUpdate(this@MainViewModel)
                }
            }
        }
}
