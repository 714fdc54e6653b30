package config

import androidx.preference.PreferenceManager
import app.base.AppContext

/**
 * The app's settings, read from its preferences; the hosts default to the ones the code names.
 */
object AppConfig {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(AppContext.get())

    val threadCount: Int
        get() = prefs.getInt("threadCount", 8)

    val hotTagsUrl: String
        get() = prefs.getString("hotTagsUrl", "")!!

    val hotListHost: String
        get() = prefs.getString("hotListHost", "https://b02.zhuishushenqi.com")!!

    val coverHost: String
        get() = prefs.getString("coverHost", "http://statics.zhuishushenqi.com")!!

    /** Where the newest book sources are offered; empty: no offer. */
    val bookSourcePushUrl: String
        get() = prefs.getString("bookSourcePushUrl", "")!!
}
