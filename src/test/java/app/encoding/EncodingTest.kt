/*
 * Pins the colour, MD5 and bitmap-sampling helpers and the safe-character set with fixed inputs
 * and expected values, under Robolectric so the android.graphics classes work.
 */
package app.encoding

import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncodingTest {

    @Test
    fun colours() {
        val grey = Color.argb(0x80, 100, 100, 100)
        // Factor 1 must return the identical int; factor 0.5 halves the colour channels (red 100
        // becomes 50) but keeps alpha at 0x80.
        assertEquals(grey, grey.adjustBrightness(1f))
        val darker = grey.adjustBrightness(0.5f)
        assertEquals(0x80, Color.alpha(darker))
        assertEquals(50, Color.red(darker))
        assertTrue(Color.WHITE.isLightColor())
        assertFalse(Color.BLACK.isLightColor())
        // Only the alpha byte changes: 0x00123456 becomes 0xFF123456.
        assertEquals(0xFF123456.toInt(), 0x00123456.withOpaqueAlpha())
    }

    @Test
    fun md5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5Hex("abc"))
        // The half form is the middle 16 hex digits of the full digest, characters 8 to 23.
        assertEquals("3cd24fb0d6963f7d", md5Half("abc"))
    }

    @Test
    fun sampleSize() {
        val options = BitmapFactory.Options().apply { outWidth = 1000; outHeight = 800 }
        // For a 1000 by 800 image, a 300 by 300 request gives 3, a null width with height 400
        // gives 2, and a request larger than the image stays at 1.
        assertEquals(3, calculateInSampleSize(options, 300, 300))
        assertEquals(2, calculateInSampleSize(options, null, 400))
        assertEquals(1, calculateInSampleSize(options, 2000, 2000))
    }

    @Test
    fun safeChars() {
        val bits = SafeCharSupplier.INSTANCE.invoke() as java.util.BitSet
        // 52 letters, 10 digits and 16 other characters; ']' is in, while '/' and space are out.
        assertEquals(26 + 26 + 10 + 16, bits.cardinality())
        assertTrue(bits["]".single().code] && bits['z'.code] && bits['0'.code])
        assertFalse(bits['/'.code] || bits[' '.code])
    }
}
