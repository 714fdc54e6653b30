/*
 * Configures the backup confirmation dialog. Its OK button requests read and write external
 * storage permission, showing the get_storage_per rationale, and once permission is granted it
 * runs ActivityBackupTask with the same activity and export flag. Cancel gets the builder's cancel
 * button.
 */
package app.encoding

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.qsreod.bqgcjb.R
import dialogs.AlertBuilder
import permission.Permissions

class BackupDialog(val activity: AppCompatActivity, val export: Boolean) :
    (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.okButton(StoragePermissionAction(activity, export))
        alert.cancelButton()
    }

    class StoragePermissionAction(private val activity: AppCompatActivity, private val export: Boolean) : (DialogInterface) -> Unit {

        override fun invoke(it: DialogInterface) {
            Permissions.Builder(activity).apply {
                addPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                rationale(R.string.get_storage_per)
                onGranted(ActivityBackupTask(activity, export))
            }.request()
        }
    }
}
