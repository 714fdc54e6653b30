/*
 * Color-int helpers: scaling brightness through HSV while keeping alpha, testing lightness by
 * luminance, and forcing full opacity.
 */
package app.encoding

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils

/**
 * 调整亮度
 * [factor]: 系数0 完全变黑 系数2 亮度加倍 范围0f-2f
 */
@ColorInt
fun @receiver:ColorInt Int.adjustBrightness(@FloatRange(from = 0.0, to = 2.0) factor: Float): Int {
    // Factor 1 returns the color unchanged and skips the HSV round trip.
    if (factor == 1f) return this
    //保存透明度
    val alpha = Color.alpha(this)
    //转换为hsv？
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    //hsv[1] 饱和度 0-1
    //hsv[2] 亮度 0-1
    hsv[2] *= factor
    //修改完亮度之后返回去掉透明度的颜色
    val newColor = Color.HSVToColor(hsv) and 0xffffff
    //加上透明度到最高位
    return (alpha shl 24) + newColor
}

fun @receiver:ColorInt Int.isLightColor(): Boolean {
    return ColorUtils.calculateLuminance(this) >= 0.5
}

@ColorInt
fun @receiver:ColorInt Int.withOpaqueAlpha(): Int {
    // The clamp always evaluates to 255, so this returns the RGB bits with alpha 0xFF.
    return (Math.min(255, Math.max(0, (255 * 1f).toInt())) shl 24) + (this and 0xffffff)
}
