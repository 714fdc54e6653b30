package backup

import android.content.Context
import java.io.File
import little.satchel.data.AppDatabase
import little.satchel.data.appDb

/**
 * Copies the app's database to the backup folder ("backupDatabase") or back ("restoreDatabase").
 */
class DatabaseBackup(private val context: Context?) {

    /** The backup of the database. */
    val backupFile: File?
        get() = context?.getExternalFilesDir("backup")?.let { File(it, AppDatabase.DATABASE_NAME) }

    /** Runs [action]; true when it succeeded. */
    fun perform(action: String): Boolean {
        val database = context?.getDatabasePath(AppDatabase.DATABASE_NAME) ?: return false
        val backup = backupFile ?: return false
        val (from, to) = when (action) {
            "backupDatabase" -> database to backup
            "restoreDatabase" -> backup to database
            else -> return false
        }
        if (!from.isFile) return false
        return try {
            appDb.close()
            from.copyTo(to, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }
}
