package little.satchel.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.qsreod.bqgcjb.R

/**
 * A book cover: the default cover until an image is loaded.
 */
class CoverImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun load() {
        Glide.with(this).clear(this)
        setImageResource(R.drawable.image_cover_default)
    }

    fun load(path: String?, name: String?, author: String?, loadOnlyWifi: Boolean, sourceOrigin: String?) {
        Glide.with(this).load(path).placeholder(R.drawable.image_cover_default)
            .error(R.drawable.image_cover_default).into(this)
    }
}
