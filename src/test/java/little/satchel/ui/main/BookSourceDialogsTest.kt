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
        val dialog = attach(MyBookSourceImportDialog().apply { arguments = bundleOf("title" to "导入 3 个书源") })
        val view = dialog.requireView()
        assertEquals("导入 3 个书源", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<RotateLoading>(R.id.rotate_loading).visibility)
        val plain = attach(MyBookSourceImportDialog()).requireView()
        assertEquals("正在导入书源…", plain.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
