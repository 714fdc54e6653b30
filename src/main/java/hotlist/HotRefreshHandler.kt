/*
 * Loads the hot tag tree on pull-to-refresh and turns it into a flat list of title rows and
 * book-group rows for the page. LoadHotDataCoroutine reads cached JSON from preferences and
 * fetches a fresh copy only when the cache is empty or stale. It saves a successful fetch together
 * with its time, then parses whichever text it holds. Parsing runs in two passes: the first
 * collects each first-level tag name with its channel prefix, and the second rescans the JSON for
 * each name to build that section's books. The finished list, ending with an empty title row, goes
 * to the fragment's page through addData.
 */
package hotlist

import android.os.Build
import android.text.TextUtils
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.drake.net.scope.PageCoroutineScope
import com.google.gson.Gson
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import little.satchel.data.entities.HotAdapterBean
import little.satchel.data.entities.HotBean
import little.satchel.data.entities.HotTitleBean
import little.satchel.ui.main.hot.HotFragment
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.getPrefLong
import prefs.getPrefString
import prefs.putPrefLong
import prefs.putPrefString
import app.encoding.toastOnUi as showMessage

class HotRefreshHandler(private val fragment: HotFragment) : (PageRefreshLayout) -> Unit {
    override fun invoke(onRefresh: PageRefreshLayout) {
        val loadHotData = LoadHotDataCoroutine(fragment)
        // Each refresh creates a new loader and runs it on the main dispatcher in a
        // PageCoroutineScope tied to the refresh layout.
        PageCoroutineScope(onRefresh, Dispatchers.Main).launch { loadHotData(this) }
    }

    class LoadHotDataCoroutine(private val fragment: HotFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            var hotData = fragment.getPrefString("hotData", null)
            // The cached data is used for up to five days
            val needNetwork = !(!TextUtils.isEmpty(hotData) && System.currentTimeMillis() - fragment.getPrefLong("newHotDataUpdateTime") <= 432000000L)
            if (needNetwork) {
                // Built from the device's Build fields; UserAgentHeaderSetter sends it on both
                // user-agent headers.
                val userAgent = "" + Build.VERSION.RELEASE + "" +
                        Build.BRAND + "" +
                        Build.DEVICE + " / " +
                        Build.BRAND + " " +
                        Build.MODEL + "; )[preload=false;locale=zh_CN;clientidbase=android-xiaomi]"

                val string = scope.Get<String>(
                    AppConfig.hotTagsUrl,
                    null,
                    UserAgentHeaderSetter(userAgent)
                ).await()
                // An empty response leaves hotData at the cached text, which may be stale or null.
                if (string.length > 0) {
                    hotData = string
                }
            }
            // Gson returns null for null input, so the default HotBean covers a missing cache, and
            // that bean's isOk decides the two branches below.
            val hotBean = Gson().fromJson(hotData, HotBean::class.java) ?: HotBean()
            // Only a freshly fetched body that reports isOk is stored, and storing it restarts the
            // age window; reused cache text is never rewritten.
            if (needNetwork && hotBean.isOk) {
                hotData?.let { itemListJson ->
                    fragment.putPrefString("hotData", itemListJson)
                    fragment.putPrefLong("newHotDataUpdateTime", System.currentTimeMillis())
                }
            }
            // A failed fetch shows a message but does not stop parsing, which goes on with
            // hotData; by then hotData holds that body unless the response was empty.
            if (needNetwork && !hotBean.isOk) {
                fragment.showMessage("")
            }
            val adapters: MutableList<Any> = ArrayList()
            // Maps firstTagName to its channel prefix. A repeated name keeps the last channel
            // seen, and sections follow HashMap iteration order, not JSON order.
            val hashMap: MutableMap<String, String> = HashMap()
            try {
                val fullTagsArray = JSONObject(hotData.orEmpty()).getJSONArray("firstTags")
                for (jsonindex in 0 until fullTagsArray.length()) {
                    val tagJsonObject = fullTagsArray.getJSONObject(jsonindex)
                    val tagChannel = tagJsonObject.optString("tagChannel")
                    val firstTagName = tagJsonObject.optString("firstTagName")
                    if (!TextUtils.isEmpty(firstTagName) && !TextUtils.isEmpty(tagChannel)) {
                        // Keeps the text before the first underscore, e.g. channel a_b gives a;
                        // entries with an empty name or channel are skipped.
                        hashMap[firstTagName] = tagChannel.substring(0, tagChannel.indexOf("_"))
                    }
                }
            } catch (jsonException: JSONException) {
                // A parse failure keeps whatever names were already collected, so fewer sections
                // or none are built.
                jsonException.printStackTrace()
            }
            for ((key, value) in hashMap) {
                // The title is added before the try, so a section whose books fail to parse still
                // shows its header.
                adapters.add(HotTitleBean(key))
                val recyclerViewAdapter: MutableList<HotAdapterBean> = ArrayList()
                try {
                    var thirdTagArray: JSONArray? = null
                    val firstTagJsonArray = JSONObject(hotData).getJSONArray("firstTags")
                    for (y in 0 until firstTagJsonArray.length()) {
                        if (TextUtils.equals(
                                firstTagJsonArray.getJSONObject(y).getString("firstTagName"),
                                key
                            )
                        ) {
                            // Reads only the first secondTags entry, and the first first-level tag
                            // with this name wins.
                            thirdTagArray =
                                firstTagJsonArray.getJSONObject(y).getJSONArray("secondTags")
                                    .getJSONObject(0).getJSONArray("thirdTags")
                            break
                        }
                    }
                    if (thirdTagArray != null) {
                        for (bookIndex in 0 until thirdTagArray.length()) {
                            val bookJsonObject = thirdTagArray.getJSONObject(bookIndex)
                            val bookCoverArray: MutableList<String> = ArrayList()
                            val bookCoverJsonArray = bookJsonObject.getJSONArray("bookCovers")
                            for (coverIndex in 0 until bookCoverJsonArray.length()) {
                                bookCoverArray.add(bookCoverJsonArray.getString(coverIndex))
                            }
                            val bookName = bookJsonObject.optString("name")
                            val bookCount = bookJsonObject.optInt("bookCount")
                            val monthlyCount = bookJsonObject.optInt("monthlyCount")
                            val bookIcon = bookJsonObject.optString("icon")
                            // Unlike the optional fields, alias uses getString, so a book without
                            // it throws and ends its section at that book; books added earlier are
                            // kept.
                            val alias = bookJsonObject.getString("alias")
                            // Each book carries its section's channel prefix as the last argument.
                            recyclerViewAdapter.add(
                                HotAdapterBean(
                                    bookName,
                                    bookCount,
                                    monthlyCount,
                                    bookIcon,
                                    alias,
                                    bookCoverArray,
                                    value
                                )
                            )
                        }
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
                adapters.addAll(recyclerViewAdapter)
            }
            // HotItemBinder hides this trailing row, since its title is empty.
            adapters.add(HotTitleBean(""))
            // Runs only after both passes, so the page receives all sections in one call.
            fragment.binding.page.addData(adapters)
        }

        /**
         * Puts the same value on both the X-User-Agent and the User-Agent header of the request.
         */
        class UserAgentHeaderSetter(private val userAgent: String) : (UrlRequest) -> Unit {
            override fun invoke(request: UrlRequest) {
                request.addHeader("X-User-Agent", userAgent)
                request.addHeader("User-Agent", userAgent)
            }
        }
    }
}
