package little.satchel.ui.widget.anima

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A spinning loading indicator, hidden until shown.
 */
class RotateLoading(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }
}
