/*
 * Exercises the menu extensions: icon tinting by theme, custom action views with click and
 * long-click, and DocumentFile byte and text round trips. Each menu case builds a fresh
 * MenuBuilder with one always-shown item and one overflow item. Their icons record the tint they
 * receive, so tints can be compared as plain colour ints.
 */
package app.encoding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.qsreod.bqgcjb.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import themes.Theme

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Keeps only the default colour of the last tint list set on it, and stays null if none was
     * set or the list was null.
     */
    private class TintRecorder : ColorDrawable() {
        var tint: Int? = null
        override fun setTintList(tint: ColorStateList?) {
            this.tint = tint?.defaultColor
        }
    }

    /**
     * Item 1 is an action item and item 2 goes to overflow; the two recorders are returned so each
     * item's tint can be read.
     */
    private fun menu(): Triple<MenuBuilder, TintRecorder, TintRecorder> {
        val menu = MenuBuilder(context)
        val action = TintRecorder()
        val overflow = TintRecorder()
        menu.add(0, 1, 0, "搜索").setIcon(action).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(0, 2, 0, "设置").setIcon(overflow).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        return Triple(menu, action, overflow)
    }

    @Test
    fun tintsActionAndOverflowItemsForTheTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val primaryText = ContextCompat.getColor(context, R.color.primaryText)
        // MID tints action icons white, BLACK black and LIGHT the accent colour, while the
        // overflow icon takes primaryText under every theme listed.
        for ((theme, actionColor) in listOf(Theme.MID to ContextCompat.getColor(context, R.color.md_white_1000),
                Theme.BLACK to ContextCompat.getColor(context, R.color.md_black_1000), Theme.LIGHT to ContextCompat.getColor(context, R.color.accent))) {
            // A new menu per theme, so a tint left by an earlier pass cannot satisfy the next
            // assertion.
            val (menu, action, overflow) = menu()
            menu.tintMenuIconsForTheme(activity, theme)
            assertEquals(actionColor, action.tint)
            assertEquals(primaryText, overflow.tint)
        }
    }

    @Test
    fun actionItemClicksAndLongClicks() {
        val (menu, action) = menu()
        val selected = mutableListOf<Int>()
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                selected += item.itemId
                return true
            }
            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
        val longPressed = mutableListOf<MenuItem>()
        // Gives item 1 an action view; its content description is the item title, and its
        // ImageButton shows the item's own icon drawable.
        menu.setActionItem(1) { longPressed += it }
        val view = menu.findItem(1).actionView
        assertEquals("搜索", view.contentDescription)
        assertSame(action, view.findViewById<ImageButton>(R.id.item).drawable)
        // A long click hands the MenuItem to the lambda, while a plain click goes through the
        // menu's callback, which sees item id 1.
        view.performLongClick()
        assertEquals(listOf(menu.findItem(1)), longPressed)
        view.performClick()
        assertEquals(listOf(1), selected)
    }

    @Test
    fun documentFilesRoundTrip() {
        val file = DocumentFile.fromFile(File.createTempFile("doc", ".txt"))
        // Bytes written as UTF-8 must read back unchanged, and readText must decode them to the
        // same string.
        file.writeBytes(context, "书源".toByteArray())
        assertArrayEquals("书源".toByteArray(), file.readBytes(context))
        assertEquals("书源", file.readText(context))
    }
}
