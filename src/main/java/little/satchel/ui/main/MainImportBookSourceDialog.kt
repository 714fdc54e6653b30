/*
 * Import book source dialog fixed to show the replace option and to finish on dismiss, and it
 * tells MainActivity when it closes.
 */
package little.satchel.ui.main

import little.satchel.ui.association.ImportBookSourceDialog

/**
 * [MainActivity] 导入书源配置对话框
 */
class MainImportBookSourceDialog(title: String, private val mainActivity: MainActivity) :
    ImportBookSourceDialog(title, showReplace = true, finishOnDismiss = true) {

    override fun dismiss() {
        // The base dismissal runs first, so MainActivity is notified only after the dialog has
        // closed.
        super.dismiss()
        mainActivity.onImportBookSourceDismiss()
    }
}
