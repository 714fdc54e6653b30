/*
 * Runs a database export or import for an activity, chosen by export, through
 * DatabaseBackup.perform with "backupDatabase" or "restoreDatabase". A successful import first
 * stores 0L via putBookSourceVersion and shows a long toast. Any failure posts
 * MainActivity.BackupEvent carrying the export flag.
 */
package app.encoding

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import backup.DatabaseBackup
import events.EventDispatcher
import little.satchel.ui.main.MainActivity
import app.encoding.toastOnUi as showToast

class ActivityBackupTask(private val activity: AppCompatActivity, private val export: Boolean) : () -> Unit {

    override fun invoke() {
        val backupDatabase = DatabaseBackup(activity)
        if (export) {
            if (backupDatabase.perform("backupDatabase"))
                activity.showToast("导出成功！")
            else
                EventDispatcher.getDefault().post(MainActivity.BackupEvent(true))
        } else {
            if (backupDatabase.perform("restoreDatabase")) {
                activity.putBookSourceVersion(0L)
                Toast.makeText(activity, "导入完成，请重启笔趣阁纯净版！", Toast.LENGTH_LONG)
                    .show()
            } else
                EventDispatcher.getDefault().post(MainActivity.BackupEvent(false))
        }
    }
}
