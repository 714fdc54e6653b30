package little.satchel.ui.widget.text

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that scrolls its text.
 */
class InertiaScrollTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        movementMethod = ScrollingMovementMethod()
    }
}
