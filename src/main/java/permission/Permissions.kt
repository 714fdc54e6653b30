package permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.encoding.toastOnUi

object Permissions {

    /**
     * Runs the granted block when the permissions are held; otherwise shows the rationale and
     * asks for them, and runs the block once they are granted.
     */
    class Builder(private val activity: AppCompatActivity) {
        private val permissions = mutableListOf<String>()
        private var rationale = 0
        private var onGranted: () -> Unit = {}

        fun addPermissions(vararg permissions: String) {
            this.permissions += permissions
        }

        fun rationale(resId: Int) {
            rationale = resId
        }

        fun onGranted(block: () -> Unit) {
            onGranted = block
        }

        fun request() {
            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                onGranted()
                return
            }
            if (rationale != 0) activity.toastOnUi(activity.getString(rationale))
            activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                if (result.values.all { it }) onGranted()
            }.launch(permissions.toTypedArray())
        }
    }
}
