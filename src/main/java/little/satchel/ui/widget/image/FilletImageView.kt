/*
 * Draws the image clipped to a rounded rectangle whose four corners can each have their own
 * radius. The constructor reads the radii from XML attributes, and onLayout stores the view size.
 * onDraw then builds a clip path from both before the normal image drawing runs.
 */
package little.satchel.ui.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import little.satchel.R
import util.Dimens

/**
 * 适用于对imageView 进行圆角 处理
 *
 */

class FilletImageView : AppCompatImageView {
    //视图宽高
    internal var width: Float = 0f
    internal var height: Float = 0f

    //四个圆角的半径
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var bottomLeftRadius = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FilletImageView)
        val defaultRadius = Dimens.dp(5)
        val radius = a.getDimensionPixelOffset(R.styleable.FilletImageView_radius, defaultRadius)
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.FilletImageView_leftTopRadius, defaultRadius)
        topRightRadius = a.getDimensionPixelOffset(R.styleable.FilletImageView_rightTopRadius, defaultRadius)
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.FilletImageView_rightBottomRadius, defaultRadius)
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.FilletImageView_leftBottomRadius, defaultRadius)
        // A corner whose value equals the default, whether unset or set explicitly to it, takes
        // the general radius instead. For example, with radius 12dp and leftTopRadius unset, the
        // top-left corner gets 12dp.
        if (defaultRadius == topLeftRadius) topLeftRadius = radius
        if (defaultRadius == topRightRadius) topRightRadius = radius
        if (defaultRadius == bottomRightRadius) bottomRightRadius = radius
        if (defaultRadius == bottomLeftRadius) bottomLeftRadius = radius
        a.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // onDraw reads these cached sizes, and both are 0 before the first layout.
        width = getWidth().toFloat()
        height = getHeight().toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        val maxLeftRadius = Math.max(topLeftRadius, bottomLeftRadius)
        val maxRightRadius = Math.max(topRightRadius, bottomRightRadius)
        val maxTopRadius = Math.max(topLeftRadius, topRightRadius)
        val maxBottomRadius = Math.max(bottomLeftRadius, bottomRightRadius)
        // If the larger corner radii on opposite sides don't fit, the image is drawn without
        // clipping. For example, width 20 with left 12 and right 10 gives 20 < 22, so nothing is
        // clipped. Height uses <=, so an exact fit also skips clipping.
        if (width < maxLeftRadius + maxRightRadius || height <= maxTopRadius + maxBottomRadius) super.onDraw(canvas)
        else {
            // The path runs clockwise from the top edge. Each corner is a quadratic curve whose
            // control point is the true corner.
            val path = Path().apply {
                moveTo(topLeftRadius.toFloat(), 0f)
                lineTo(width - topRightRadius, 0f)
                quadTo(width, 0f, width, topRightRadius.toFloat())
                lineTo(width, height - bottomRightRadius)
                quadTo(width, height, width - bottomRightRadius, height)
                lineTo(bottomLeftRadius.toFloat(), height)
                quadTo(0f, height, 0f, height - bottomLeftRadius)
                lineTo(0f, topLeftRadius.toFloat())
                quadTo(0f, 0f, topLeftRadius.toFloat(), 0f)
            }
            // Clipping comes before super.onDraw so the image is confined to the path.
            canvas.clipPath(path)
            super.onDraw(canvas)
        }
    }
}
