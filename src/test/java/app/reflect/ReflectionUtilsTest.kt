/*
 * Declares the reflected targets used by the Java caller test and checks ReflectionUtilsKt's
 * conversion, serialization and rounded-background helpers under Robolectric.
 */
package app.reflect

import android.graphics.drawable.GradientDrawable
import android.view.View
import kotlin.reflect.KMutableProperty0
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runtime retention lets Class.getAnnotations see it.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Marker

@Marker
@Deprecated("test")
data class Sample(var count: Int = 1) : java.io.Serializable {
    class Inner
}

var topLevel = "top"

/** References for the Java test, which may read kotlin-reflect's internals. */
val topLevelRef: KMutableProperty0<String> get() = ::topLevel

fun boundRef(sample: Sample): KMutableProperty0<Int> = sample::count

@RunWith(RobolectricTestRunner::class)
class ReflectionUtilsTest {

    @Test
    fun conversion() {
        // Integer converts directly; String goes through ShoutConverter, so "abc" becomes "ABC".
        // "fail" makes convertTo throw with the converter's message, while asString turns that
        // failure into null.
        assertEquals(12, ReflectionUtilsKt.convertTo(Integer::class.java, "12"))
        assertEquals("ABC", ReflectionUtilsKt.convertTo(String::class.java, "abc"))
        assertNull(ReflectionUtilsKt.asString("fail"))
        assertEquals("can't convert", runCatching { ReflectionUtilsKt.convertTo(String::class.java, "fail") }.exceptionOrNull()!!.message)
    }

    @Test
    fun serialization() {
        val bytes = ReflectionUtilsKt.serialize(Sample(7))
        assertEquals(Sample(7), ReflectionUtilsKt.deserialize(bytes))
        // Any is not Serializable, so serialize gives null; SerializationException fills its {}
        // placeholders in order.
        assertNull(ReflectionUtilsKt.serialize(Any()))
        assertEquals("no 3 in a", SerializationException("no {} in {}", 3, "a").message)
    }

    @Test
    fun roundedBackgrounds() {
        val view = View(RuntimeEnvironment.getApplication())
        val plain = ReflectionUtilsKt.setRoundedBackground(view, 1f, 2f, 3f, 4f, 0xFF00FF00.toInt())
        assertSame(plain, view.background)
        // Each corner radius is stored twice, as its x and y radius, in the order top-left,
        // top-right, bottom-right, bottom-left.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f), plain.cornerRadii, 0f)
        assertEquals(0xFF00FF00.toInt(), plain.color!!.defaultColor)
        val stroke = ReflectionUtilsKt.setRoundedStrokeBackground(view, 5f, 6f, 7f, 8f, 0xFFFF0000.toInt())
        assertArrayEquals(floatArrayOf(5f, 5f, 6f, 6f, 7f, 7f, 8f, 8f), stroke.cornerRadii, 0f)
        // The stroke variant draws a 2-pixel outline in the given colour.
        assertEquals(2, shadowOf(stroke).strokeWidth)
        assertEquals(0xFFFF0000.toInt(), shadowOf(stroke).strokeColor)
    }
}
