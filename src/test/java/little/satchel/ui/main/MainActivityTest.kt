/*
 * Launches `MainActivity` under Robolectric and checks how it starts. With the disclaimer
 * confirmed, the bottom bar switches among three pages held in the view pager. Each page's visible
 * texts are printed, and a PNG of the screen is saved. Without confirmation, launch redirects to
 * `ExemptionActivity` until its confirm button is pressed. Back from a sub-page inside the My
 * page's navigation host returns to that page instead of finishing.
 */
package little.satchel.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qsreod.bqgcjb.R
import little.satchel.testing.setPref
import little.satchel.testing.server
import little.satchel.testing.waitFor
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1
import com.drake.brv.utils.models
import little.satchel.ui.main.hot.HotFragment
import little.satchel.ui.widget.TitleBar
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import prefs.putPrefBoolean

/** Launches the app as its start does; the README's start command runs this and prints each page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Walks the view tree depth first and returns the texts of shown `TextView`s, blank ones
     * dropped. A hidden group returns nothing, so its whole subtree is skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the screen to target/screenshots/[name].png. */
    private fun screenshot(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        // Needs a laid-out decor view: `createBitmap` throws if the width or height is 0.
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative, so the file lands under the working directory; the quality value
        // has no effect on PNG output.
        java.io.File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launchShowsThreePagesSwitchedByTheBottomBar() {
        RuntimeEnvironment.getApplication().putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        setPref("hotTagsUrl", "${server.url}/hot-tags")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.binding.viewPagerMain
        val pages = listOf(R.id.menu_bookshelf to BookshelfFragment1::class, R.id.menu_discovery to HotFragment::class,
            R.id.menu_my_config to NavHostFragment::class)
        // Pages are visited from last to first, so every selection switches to a different page.
        // The index in `pages` is the expected pager position, for example `menu_discovery` to 1.
        for ((item, page) in pages.reversed()) {
            activity.binding.bottomNavigationView.selectedItemId = item
            waitFor { activity.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed } }
            val fragment = activity.supportFragmentManager.fragments.single { page.isInstance(it) }
            // The hot page fills its list asynchronously, so the test waits for it before reading
            // texts.
            if (fragment is HotFragment) waitFor { fragment.binding.recyclerView.models != null }
            assertEquals(pages.indexOfFirst { it.first == item }, pager.currentItem)
            // Advances the looper by one second so delayed posts and animations settle before the
            // dump and the screenshot.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            println("== ${activity.binding.bottomNavigationView.menu.findItem(item).title}: " + texts(fragment.requireView()))
            screenshot(activity, "page${pager.currentItem}")
        }
        // The confirmed flag means no activity was started, so there was no redirect to the
        // disclaimer.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun disclaimerUntilConfirmed() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = shadowOf(first).nextStartedActivity
        assertEquals(ExemptionActivity::class.java.name, intent.component!!.className)
        val cancelled = Robolectric.buildActivity(ExemptionActivity::class.java, intent).setup().get()
        cancelled.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(ExemptionActivity::class.java.name,
            shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity.component!!.className)
        val exemption = Robolectric.buildActivity(ExemptionActivity::class.java, intent).setup().get()
        assertEquals("免责声明", exemption.findViewById<TitleBar>(R.id.title_bar).title)
        exemption.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(exemption.isFinishing)
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity)
    }

    @Test
    fun backFromAMySubPageReturnsToTheMyPage() {
        RuntimeEnvironment.getApplication().putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.menu_my_config
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { host.isResumed }
        // The primary navigation fragment is the current destination, the My page. Its `update`
        // item navigates to `newSetFragment`.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.update).performClick()
        waitFor { host.navController.currentDestination!!.id == R.id.newSetFragment }
        // Back must pop to `newMyFragment`, not finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { host.navController.currentDestination!!.id == R.id.newMyFragment }
        assertFalse(activity.isFinishing)
    }
}
