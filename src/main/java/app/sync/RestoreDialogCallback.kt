/*
 * The download runs on the IO dispatcher inside the activity's lifecycle scope. The restore task
 * starts after it returns, and only if it succeeded; cancel adds a button with no handler.
 */
package app.sync

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.encoding.ActivityBackupTask
import app.update.BackupFinder
import backup.DatabaseBackup
import dialogs.AlertBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import little.satchel.ui.main.MainActivity

/**
 * The restore prompt's buttons: OK downloads the WebDAV backup and restores the database from it.
 */
class RestoreDialogCallback(
    private val activity: MainActivity,
    private val backFile: BackupFinder.BackupFile
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.okButton {
            activity.lifecycleScope.launch {
                val downloaded = withContext(Dispatchers.IO) {
                    // runCatching turns any failure into false rather than a crash, including a
                    // null backup file when no external files folder is available.
                    runCatching { BackupFinder.download(backFile, DatabaseBackup(activity).backupFile!!) }.isSuccess
                }
                if (downloaded) ActivityBackupTask(activity, false).invoke()
            }
        }
        alert.cancelButton()
    }
}
