package util

import android.content.res.Resources
import android.util.TypedValue

object Dimens {

    /**
     * Converts dp to whole pixels with the system's display metrics.
     */
    fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}
