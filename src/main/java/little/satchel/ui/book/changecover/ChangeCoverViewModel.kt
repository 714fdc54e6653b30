/*
 * Walks bookSourceList with one shared cursor: each search call claims the next source under the
 * lock, runs it on searchPool, and when that task ends it claims another. So the number of
 * requests running at once never exceeds the number of search chains that were started. Matches
 * are appended to a state flow that dataFlow exposes. searchStateData receives false once the
 * cursor is past the last source and no task is left running. searchPool must be set before search
 * runs, since search dereferences it with !!.
 */
package little.satchel.ui.book.changecover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.changecover.StartSearchCoroutine
import app.info.LogBuffer
import com.google.gson.Gson
import com.google.gson.JsonArray
import config.AppConfig
import java.net.URLEncoder
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import little.satchel.base.BaseViewModel
import little.satchel.data.entities.BookSource
import little.satchel.data.entities.SearchBook
import network.NetworkSettings
import okhttp3.Request

/**
 * Searches the enabled book sources, one source per task, for covers of the book.
 */
class ChangeCoverViewModel(application: Application) : BaseViewModel(application) {

    var name = ""
    var author = ""
    val threadCount = AppConfig.threadCount
    var searchPool: ExecutorCoroutineDispatcher? = null
    /**
     * -1 means no source has been claimed yet; search pre-increments it, so the first source taken
     * is at index 0.
     */
    var searchIndex = -1
    val bookSourceList = arrayListOf<BookSource>()
    val searchStateData = MutableLiveData<Boolean>()
    /**
     * Counts sources that have been claimed but not finished; it is read and changed only while
     * holding this view model's lock.
     */
    private var tasks = 0

    private val results = MutableStateFlow<List<SearchBook>>(emptyList())

    /** The covers found so far. */
    val dataFlow: Flow<List<SearchBook>> = results

    fun startSearch() {
        execute { StartSearchCoroutine(this@ChangeCoverViewModel)(this) }
    }

    /**
     * Closes the search pool and empties the results; the cursor and the task count keep their
     * values.
     */
    fun resetSearch() {
        searchPool?.close()
        results.value = emptyList()
    }

    /** Asks the next source, if one is left, and goes on with the one after it. */
    fun search() {
        // Example with 3 sources, so lastIndex is 2: calls claim indexes 0, 1 and 2. A call made
        // when searchIndex is already 2 claims nothing, and it posts false only if no task is
        // still running.
        val source = synchronized(this) {
            if (searchIndex >= bookSourceList.lastIndex) {
                if (tasks == 0) searchStateData.postValue(false)
                return
            }
            tasks++
            bookSourceList[++searchIndex]
        }
        execute(dispatcher = searchPool!!) {
            try {
                val found = searchSource(source)
                // Locked so that two tasks finishing together cannot lose each other's matches in
                // the read, add and write.
                synchronized(this@ChangeCoverViewModel) { results.value = results.value + found }
            } catch (e: Exception) {
                LogBuffer.append("${source.bookSourceName} 搜索失败", e)
            }
            // done is true only for the last running task once no source is left. Otherwise search
            // claims the next source, or returns at once while other tasks still run.
            val done = synchronized(this@ChangeCoverViewModel) { --tasks == 0 && searchIndex >= bookSourceList.lastIndex }
            if (done) searchStateData.postValue(false) else search()
        }
    }

    private fun searchSource(source: BookSource): List<SearchBook> {
        // Replaces {{key}} in the source's search URL with the name, URL-encoded as UTF-8. A
        // source without a search URL throws here, and the failure is logged like any other failed
        // search.
        val url = source.searchUrl!!.replace("{{key}}", URLEncoder.encode(name, "UTF-8"))
        val body = NetworkSettings.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // The body must be a JSON array of objects. A result is kept only if its name matches
        // exactly and, when an author is set, its author matches too; results with no cover URL
        // are dropped.
        return Gson().fromJson(body, JsonArray::class.java).map { it.asJsonObject }
            .filter { it["name"].asString == name && (author.isEmpty() || it["author"].asString == author) }
            .map { SearchBook(it["name"].asString, it["author"].asString, it["coverUrl"]?.asString, source.bookSourceUrl) }
            .filter { !it.coverUrl.isNullOrEmpty() }
    }
}
