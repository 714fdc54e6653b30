/*
 * Attaches a NavHostFragment on the my_nav graph and checks that its start NewMyFragment shows
 * version 1.0.0 and tints nine icons with the main color. Four rows must each navigate to their
 * own destination and back, while the setting row leaves the destination unchanged.
 */
package little.satchel.ui.main.my

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.qsreod.bqgcjb.R
import little.satchel.testing.attach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.getMainColor

@RunWith(RobolectricTestRunner::class)
class NewMyFragmentTest {

    @Test
    fun versionIconsAndNavigation() {
        val host = attach(NavHostFragment.create(R.navigation.my_nav))
        val nav = host.navController
        // A local function, so the fragment is looked up afresh after each navigate and pop rather
        // than held.
        fun my() = host.childFragmentManager.primaryNavigationFragment as NewMyFragment
        val binding = my().binding
        assertEquals("1.0.0", binding.t.text.toString())
        // PorterDuffColorFilter equality compares color and mode, so each icon must carry the main
        // color in SRC_ATOP.
        val tint = PorterDuffColorFilter(my().getMainColor(), PorterDuff.Mode.SRC_ATOP)
        listOf(binding.e, binding.f, binding.g, binding.h, binding.i, binding.j, binding.k, binding.l, binding.m)
            .forEach { icon: ImageView -> assertEquals(tint, icon.colorFilter) }
        for ((row, destination) in listOf(R.id.replaceRule to R.id.learningRecordFragment, R.id.readRecord to R.id.checkInRecordFragment,
                R.id.share to R.id.proManageFragment, R.id.update to R.id.newSetFragment)) {
            my().requireView().findViewById<android.view.View>(row).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(destination, nav.currentDestination!!.id)
            nav.popBackStack()
            // Finishes the pop before the next row is looked up on the fragment.
            host.childFragmentManager.executePendingTransactions()
        }
        my().requireView().findViewById<android.view.View>(R.id.setting).performClick()
        assertEquals(R.id.newMyFragment, nav.currentDestination!!.id)
    }
}
