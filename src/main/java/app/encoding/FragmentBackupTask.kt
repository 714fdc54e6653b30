/*
 * Fragment counterpart of the activity backup task. It builds DatabaseBackup from the fragment's
 * context and, after a successful restore, writes 0L under the "bookSourceVersion" preference. A
 * failed export or restore posts MainActivity.BackupEvent with the export flag.
 */
package app.encoding

import androidx.fragment.app.Fragment
import backup.DatabaseBackup
import events.EventDispatcher
import little.satchel.ui.main.MainActivity
import prefs.putPrefLong
import app.encoding.toastOnUi as toast

class FragmentBackupTask(private val fragment: Fragment, private val export: Boolean) : () -> Unit {

    override fun invoke() {
        val backupDatabase = DatabaseBackup(fragment.context)
        if (export) {
            if (backupDatabase.perform("backupDatabase"))
                fragment.toast("导出成功！")
            else
                EventDispatcher.getDefault().post(MainActivity.BackupEvent(true))
        } else {
            if (backupDatabase.perform("restoreDatabase")) {
                fragment.putPrefLong("bookSourceVersion", 0L)
                fragment.longToast("导入完成，请重启笔趣阁纯净版！")
            } else
                EventDispatcher.getDefault().post(MainActivity.BackupEvent(false))
        }
    }
}
