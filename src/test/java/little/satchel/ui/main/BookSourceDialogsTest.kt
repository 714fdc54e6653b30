/*
 * Checks the two book-source dialogs when each is hosted as a plain fragment. The import dialog
 * must show its title argument, or a default text when there is none, with its spinner visible.
 * The push dialog must keep its layout's own texts when given no arguments.
 */
package little.satchel.ui.main

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.qsreod.bqgcjb.R
import little.satchel.testing.attach
import little.satchel.ui.widget.anima.RotateLoading
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookSourceDialogsTest {

    @Test
    fun importDialogShowsTitleAndSpins() {
        // The `title` argument replaces the heading, and the loading spinner is visible while the
        // import runs.
        val dialog = attach(MyBookSourceImportDialog().apply { arguments = bundleOf("title" to "导入 3 个书源") })
        val view = dialog.requireView()
        assertEquals("导入 3 个书源", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<RotateLoading>(R.id.rotate_loading).visibility)
        // With no arguments, the layout's default text "正在导入书源…" remains.
        val plain = attach(MyBookSourceImportDialog()).requireView()
        assertEquals("正在导入书源…", plain.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun pushDialogKeepsItsLayoutTextsWithoutArguments() {
        val ids = listOf(R.id.tv_title, R.id.tv_message, R.id.tv_cover, R.id.tv_merge, R.id.tv_cancel)
        val plain = attach(MyBookSourcePushDialog()).requireView()
        assertEquals(listOf("书源更新", "有新的书源，是否更新？", "覆盖", "合并", "取消"), ids.map { plain.findViewById<TextView>(it).text.toString() })
        // The merge button's background is a `GradientDrawable` rather than a plain colour.
        assertEquals(android.graphics.drawable.GradientDrawable::class.java, plain.findViewById<View>(R.id.tv_merge).background.javaClass)
    }
}
