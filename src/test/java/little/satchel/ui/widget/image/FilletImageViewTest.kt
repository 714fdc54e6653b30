/*
 * Builds FilletImageView with and without corner attributes and reads its four private radius
 * fields by reflection.
 */
package little.satchel.ui.widget.image

import little.satchel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilletImageViewTest {

    private fun corners(view: FilletImageView) =
        listOf("topLeftRadius", "topRightRadius", "bottomRightRadius", "bottomLeftRadius").map {
            // Fields come back in the order top left, top right, bottom right, bottom left.
            FilletImageView::class.java.getDeclaredField(it).apply { isAccessible = true }.getInt(view)
        }

    @Test
    fun readsCornerAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.radius, "12px")
            .addAttribute(R.attr.leftTopRadius, "3px")
            .addAttribute(R.attr.rightBottomRadius, "7px")
            .build()
        val view = FilletImageView(RuntimeEnvironment.getApplication(), attrs)
        // radius 12 fills the corners not set on their own: leftTop 3, rightBottom 7, the other
        // two 12; with no attributes each corner is 5.
        assertEquals(listOf(3, 12, 7, 12), corners(view))
        assertEquals(listOf(5, 5, 5, 5), corners(FilletImageView(RuntimeEnvironment.getApplication())))
    }
}
