/*
 * Loads one page of the hot list for the fragment. It prefers a cached JSON response stored in
 * preferences under a key built from title, type, pageType, alias and gender, and an "updateTime_"
 * key holds the time that response was saved. When there is no cache or the cache is stale, it
 * fetches from the network and parses the result with Gson. The result is written back to the
 * cache only when it succeeds, and it is then passed to the fragment's PageRefreshLayout. pageType
 * works as the page number: it sets the request range and the cache key, and it moves forward
 * after each successful page.
 */
package hotlist

import android.os.Build
import android.text.TextUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.net.Get
import com.drake.statelayout.Status
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import little.satchel.data.entities.HotListBean
import little.satchel.ui.main.hot.HotListFragment
import app.encoding.toastOnUi as showToast
import config.AppConfig
import prefs.getPrefLong
import prefs.getPrefString
import prefs.putPrefLong
import prefs.putPrefString

class HotListInitLoader(private val fragment: HotListFragment) {

    suspend fun load(coroutineScope: CoroutineScope) {
        var isFromNet = false
        // pageType is part of the key, so each page is cached separately.
        var result = fragment.getPrefString(
            "${fragment.title}${fragment.type}${fragment.pageType}${fragment.alias}${fragment.gender}",
            null
        )
        if (TextUtils.isEmpty(result)) {
            isFromNet = true
        } else {
            val requestTime = fragment.getPrefLong(
                "updateTime_${fragment.title}${fragment.type}${fragment.pageType}${fragment.alias}${fragment.gender}"
            )
            val currentTime = System.currentTimeMillis()
            // the cached result is refreshed once it is older than a day
            if (currentTime - requestTime > 86400000 * 1) {
                isFromNet = true
            }
        }
        if (isFromNet) {
            val useragent = "ZhuiShuShenQi/4.85.12 (" +
                    "Android ${Build.VERSION.RELEASE};" +
                    " ${Build.BRAND} ${Build.DEVICE} / ${Build.BRAND} ${Build.MODEL}" +
                    "; )[preload=false;locale=zh_CN;clientidbase=android-xiaomi]"

            // With pageType 1 the request uses start 0 and limit 20; with pageType 3 it uses start
            // 40 and limit 60.
            val url =
                "${AppConfig.hotListHost}/tag/fuzzy-search?query=${fragment.type}&packageName=com.ushaqi.zhuishushenqi&sort=${fragment.title}&start=${if (fragment.pageType == 1) 0 else ((fragment.pageType - 1) * 20)}&limit=${20 * fragment.pageType}&token=TOKEN_PLACEHOLDER&userid=USER_ID_PLACEHOLDER&alias=${fragment.alias}&gender=${fragment.gender}&isTagConditionAnd=true"
            val headers = arrayOf(Pair("X-User-Agent", useragent), Pair("User-Agent", useragent))
            // Both header names get the same user-agent string built above.
            val call = coroutineScope.Get<String>(url) {
                for (it in headers) {
                    addHeader(it.first, it.second)
                }
            }

            // an empty response keeps the cached result
            val body = call.await()
            if (body.isNotEmpty()) {
                result = body
            }
        }
        // A null result makes Gson return null, so an empty HotListBean is used instead and the
        // load counts as failed.
        val bean = Gson().fromJson(result, HotListBean::class.java) ?: HotListBean()
        // Only fresh, successful data is cached, so a failed fetch leaves the old cache and
        // timestamp in place.
        if (isFromNet && bean.isOk() && result != null) {
            fragment.putPrefString(
                "${fragment.title}${fragment.type}${fragment.pageType}${fragment.alias}${fragment.gender}",
                result
            )
            fragment.putPrefLong(
                "updateTime_${fragment.title}${fragment.type}${fragment.pageType}${fragment.alias}${fragment.gender}",
                System.currentTimeMillis()
            )
        }
        if (isFromNet && !bean.isOk()) {
            fragment.showToast("获取分类失败！")
        }
        // Refresh and load-more are turned back on after every load, whether it succeeded or
        // failed.
        fragment.binding.page.setEnableRefresh(true)
        fragment.binding.page.setEnableLoadMore(true)
        if (bean.isOk()) {
            if (fragment.pageType == 1) {
                // Clearing the models on the first page means a refresh replaces the rows instead
                // of adding to them.
                fragment.binding.recyclerView.bindingAdapter.models = null
            }
            // more pages remain until the list holds every book reported by the server
            fragment.binding.page.addData(bean.getBooks()) {
                // For example, if the server reports a total of 45, the third page of 20 brings
                // the list to 45 rows and load-more ends.
                fragment.binding.recyclerView.models?.size != bean.getTotal()
            }
            fragment.binding.page.showContent()
            // pageType moves forward only on success, so a failed page is requested again with the
            // same range.
            ++fragment.pageType
        } else {
            // When no rows are shown, the error state appears unless content is already loaded and
            // showing, and finish(false) ends the refresh or load as failed. When rows exist, they
            // stay visible.
            if (fragment.binding.recyclerView.bindingAdapter.models.isNullOrEmpty()) {
                if (fragment.binding.page.stateEnabled) {
                    val layout = fragment.binding.page.stateLayout
                    val showsContent = fragment.binding.page.loaded && layout?.status === Status.CONTENT
                    if (!showsContent) {
                        layout?.show(Status.ERROR, null)
                    }
                }
                fragment.binding.page.finish(false)
            } else {
                fragment.binding.page.showContent()
            }
        }
    }
}
