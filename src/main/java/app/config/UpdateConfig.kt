package app.config

import androidx.preference.PreferenceManager
import app.base.AppContext

object UpdateConfig {

    /** The addresses asked for the newest release: the "updateUrls" setting, comma separated. */
    val URLS: List<String>
        get() = PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getString("updateUrls", "")!!
            .split(",").filter { it.isNotBlank() }

    /** Where the newest release is downloaded from, as the last check answered. */
    var url = ""
}
