package app.settings

import androidx.preference.PreferenceManager
import app.base.AppContext

object AppSettings {

    /**
     * The log switch, a preference of the app.
     */
    val isLogEnabled: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean("recordLog", false)
}
