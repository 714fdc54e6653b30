package little.satchel.ui.association

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import little.satchel.data.appDb
import little.satchel.data.entities.BookSource

/**
 * Imports the book sources of a JSON list: it shows how many there are and saves them on confirm;
 * with [showReplace] the user may choose to replace sources already saved under the same URL.
 * Both buttons close it through [dismiss]; the activity goes on.
 */
open class ImportBookSourceDialog(
    private val source: String,
    private val showReplace: Boolean = false,
    @Suppress("UNUSED_PARAMETER") finishOnDismiss: Boolean = false
) : DialogFragment() {

    private val sources by lazy { Gson().fromJson(source, Array<BookSource>::class.java).toList() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val replace = CheckBox(requireContext()).apply { text = "替换已有的同名书源" }
        return AlertDialog.Builder(requireContext())
            .setTitle("导入书源")
            .setMessage("共 ${sources.size} 个书源")
            .apply { if (showReplace) setView(replace) }
            .setPositiveButton("确定") { _, _ -> save(replace.isChecked); dismiss() }
            .setNegativeButton("取消") { _, _ -> dismiss() }
            .create()
    }

    private fun save(replace: Boolean) {
        val saved = appDb.bookSourceDao.all.map { it.bookSourceUrl }.toSet()
        appDb.bookSourceDao.insert(*sources.filter { replace || it.bookSourceUrl !in saved }.toTypedArray())
    }
}
