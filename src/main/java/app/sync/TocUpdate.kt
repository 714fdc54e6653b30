/*
 * Runs as a loop until the queue is found empty, keeping each URL in knownUrls while it is in
 * flight. The page body is parsed as a JSON object, and its latestChapterTitle and
 * latestChapterTime replace those fields of the stored book. A missing key or a network failure is
 * logged, and the loop goes on to the next URL.
 */
package app.sync

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.info.LogBuffer
import little.satchel.data.appDb
import little.satchel.ui.main.MainViewModel
import network.NetworkSettings
import okhttp3.Request

/**
 * Takes the view model's pending book URLs one by one and refreshes each book's latest chapter
 * from the book's page on its source.
 */
object TocUpdate {

    suspend operator fun invoke(viewModel: MainViewModel) {
        while (true) {
            // The take from the queue and clearing tocJob on an empty queue happen together under
            // the view model's lock, so the worker ends only after seeing no URL left.
            val bookUrl = synchronized(viewModel) {
                viewModel.pendingUrls.removeFirstOrNull().also {
                    if (it == null) viewModel.tocJob = null else viewModel.knownUrls.add(it)
                }
            } ?: return
            try {
                val book = appDb.bookDao.getBook(bookUrl) ?: continue
                val body = NetworkSettings.okHttpClient.newCall(Request.Builder().url(bookUrl).build()).execute()
                    .use { it.body!!.string() }
                val toc = Gson().fromJson(body, JsonObject::class.java)
                appDb.bookDao.insert(book.copy(
                    latestChapterTitle = toc["latestChapterTitle"].asString,
                    latestChapterTime = toc["latestChapterTime"].asLong
                ))
            } catch (e: Exception) {
                LogBuffer.append("$bookUrl 目录更新失败", e)
            } finally {
                // finally runs on every path, including the continue taken for a book no longer
                // stored, so no URL stays marked as known.
                viewModel.knownUrls.remove(bookUrl)
            }
        }
    }
}
