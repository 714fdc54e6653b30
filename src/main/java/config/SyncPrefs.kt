package config

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.base.AppContext

/**
 * The sync preferences: the WebDAV folder and account, and the time of the last backup seen.
 */
object SyncPrefs {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(AppContext.get())

    fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)

    fun getString(key: String) = prefs.getString(key, "")!!

    fun saveLastBackup(time: Long) = prefs.edit { putLong("lastBackup", time) }
}
