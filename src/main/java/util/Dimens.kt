package util

import android.content.res.Resources
import android.util.TypedValue

/** dp in pixels, with the system's display metrics. */
val Int.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

object Dimens {

    /**
     * Converts dp to whole pixels.
     */
    fun dp(value: Int): Int = value.dp.toInt()
}
