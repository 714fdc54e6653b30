/*
 * Resolves colour attributes against a Context's current theme, with shortcuts for fragments and
 * contexts; the dynamic-colour switch is read separately from default SharedPreferences.
 */
package theme

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.qsreod.bqgcjb.R

/**
 * The theme's colours, read from the context's theme.
 */
object ThemeStore {

    /**
     * resolveRefs set to true follows attribute references down to the final value, whose data
     * field then holds the colour int; an attribute the theme lacks leaves data at 0.
     */
    private fun Context.themeColor(attr: Int) =
        TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

    fun accentColor(context: Context) = context.themeColor(R.attr.colorAccent)

    fun primaryColor(context: Context) = context.themeColor(R.attr.colorPrimary)
}

val Fragment.primaryColor: Int
    get() = ThemeStore.primaryColor(requireContext())

fun Fragment.getMainColor() = ThemeStore.primaryColor(requireContext())

/** Whether the "useMonet" preference asks for the dynamic colour. */
fun Context.useMonet() = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("useMonet", false)

/**
 * Returns the theme's accent colour whatever useMonet says.
 */
fun Context.monet() = ThemeStore.accentColor(this)
