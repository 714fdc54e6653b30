package app.encoding

import android.content.Context
import prefs.putPrefLong

/** The version of the book sources, the "bookSourceVersion" preference. */
fun Context.putBookSourceVersion(version: Long) = putPrefLong("bookSourceVersion", version)
