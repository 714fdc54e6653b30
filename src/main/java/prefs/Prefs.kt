/*
 * Typed get and put helpers over the app's default SharedPreferences, for a Context and, through
 * requireContext(), for a Fragment. A read returns the given default when the key is absent. A
 * write goes through the androidx edit block, which by default applies the change asynchronously
 * rather than committing it.
 */
package prefs

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

/**
 * Fetched again on each use, so every helper here works on the same default store for whichever
 * Context it is called on.
 */
private val Context.prefs get() = PreferenceManager.getDefaultSharedPreferences(this)

fun Context.getPrefString(key: String, defValue: String? = null): String? = prefs.getString(key, defValue)

/**
 * Putting a null string removes the key in SharedPreferences, so a later read gets the default.
 */
fun Context.putPrefString(key: String, value: String?) = prefs.edit { putString(key, value) }

fun Context.getPrefLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)

fun Context.putPrefLong(key: String, value: Long) = prefs.edit { putLong(key, value) }

/**
 * Each Fragment overload throws IllegalStateException from requireContext() while the fragment is
 * not attached.
 */
fun Fragment.getPrefString(key: String, defValue: String? = null) = requireContext().getPrefString(key, defValue)

fun Fragment.putPrefString(key: String, value: String?) = requireContext().putPrefString(key, value)

fun Fragment.getPrefLong(key: String, defValue: Long = 0L) = requireContext().getPrefLong(key, defValue)

fun Fragment.putPrefLong(key: String, value: Long) = requireContext().putPrefLong(key, value)

fun Context.getPrefInt(key: String, defValue: Int = 0): Int = prefs.getInt(key, defValue)

fun Fragment.getPrefInt(key: String, defValue: Int = 0) = requireContext().getPrefInt(key, defValue)

fun Context.getPrefBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

fun Context.putPrefBoolean(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }
