package little.satchel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar

/**
 * A bar with a toolbar on top; views declared inside it, such as tabs, follow below.
 */
class TitleBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val toolbar = Toolbar(context)

    var title: CharSequence?
        get() = toolbar.title
        set(value) {
            toolbar.title = value
        }

    init {
        orientation = VERTICAL
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
