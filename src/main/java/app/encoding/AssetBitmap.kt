/*
 * Decodes an asset image scaled down toward a requested size in two passes. A bounds-only decode
 * fills outWidth and outHeight, calculateInSampleSize turns them into a subsampling factor, and a
 * full decode then applies that factor.
 */
package app.encoding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

fun Context.loadAssetBitmap(fileNameInAssets: String, reqWidth: Int, reqHeight: Int): Bitmap? {
    return assets.open(fileNameInAssets).use {
        val options = BitmapFactory.Options().apply {
            // First decode with inJustDecodeBounds=true to check dimensions
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(it, null, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The first stream was consumed by the bounds pass, so the asset is opened again for the
        // real decode.
        assets.open(fileNameInAssets).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }
    }
}

fun calculateInSampleSize(options: BitmapFactory.Options,
                          reqWidth: Int?,
                          reqHeight: Int?): Int {
    // Raw height and width of image
    val widthSample = if(reqWidth==null)-1 else options.outWidth / reqWidth
    val heightSample = if(reqHeight==null)-1 else options.outHeight / reqHeight

    // Integer ratios pick the larger factor, e.g. 4000x3000 requested at 1000x1000 gives 4 and 3
    // and returns 4. A null request yields -1, so only the other axis decides, and ratios of 1 or
    // less give 1.
    return if (widthSample > 1 && heightSample > 1) Math.max(widthSample, heightSample)
    else if (widthSample > 1) widthSample
    else if (heightSample > 1) heightSample else 1
}
