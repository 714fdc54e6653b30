/*
 * Compares the newest WebDAV backup's time with the stored local sync time and, when the backup is
 * over a minute newer, asks the user to restore it.
 */
package app.sync

import config.SyncPrefs
import little.satchel.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.CommonExt

class SyncAlertTask(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // The lookup runs on the IO dispatcher; a null result skips both the prompt and the time
        // update.
        val backFile = withContext(Dispatchers.IO) { lastBackupFile() }
        if (backFile != null) {
            SyncPrefs.run {
                //取出webDav同步时间
                val lastModify = backFile.lastModify
                // webDav备份比本地同步时间新超过一分钟时
                if (lastModify - getLong("lastBackup", 0) > 60000) {
                    //弹出提示是否恢复webDav备份
                    CommonExt.showAlert(
                        activity, "恢复", "webDav书源比本地新,是否恢复",
                        RestoreDialogCallback(activity, backFile)
                    )
                }
                //更新本地同步时间
                saveLastBackup(backFile.lastModify)
            }
        }
    }

}
