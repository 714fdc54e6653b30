package little.satchel.ui.widget.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.qsreod.bqgcjb.R

/**
 * White text on a rounded background of the accent colour.
 */
class AccentBgTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        setBackgroundResource(R.drawable.bg_accent)
        setTextColor(Color.WHITE)
    }
}
