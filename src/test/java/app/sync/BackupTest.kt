/*
 * Runs backup, restore and WebDAV sync end to end through MainActivity under Robolectric, checking
 * the book table, preferences, toasts and alert dialogs. Each case inserts books, takes or
 * restores a backup, then asserts which names remain, so a restore shows up as dropping rows added
 * after the backup. The sync case starts a local WebDAV server process on a free port. It sets the
 * modification time of the served file against the stored lastBackup.
 */
package app.sync

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qsreod.bqgcjb.R
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.Fragment
import app.encoding.ActivityBackupTask
import app.encoding.FragmentBackupTask
import backup.DatabaseBackup
import config.SyncPrefs
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import little.satchel.data.appDb
import little.satchel.data.entities.Book
import little.satchel.testing.attach
import little.satchel.testing.setPref
import little.satchel.testing.waitFor
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.getPrefLong
import prefs.putPrefBoolean
import prefs.putPrefLong

@RunWith(RobolectricTestRunner::class)
class BackupTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun mainActivity(): MainActivity {
        app.putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun names() = appDb.bookDao.all.map { it.name }

    /**
     * Null when no dialog has been shown since the last reset.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun backupThenRestoreThroughTheTasks() {
        val activity = mainActivity()
        appDb.bookDao.insert(Book("a", "甲"))
        // With true the fragment task exports, as the export-success toast shows; idling the main
        // looper lets that toast post.
        FragmentBackupTask(attach(Fragment()), true)()
        idle()
        assertEquals("导出成功！", ShadowToast.getTextOfLatestToast())
        appDb.bookDao.insert(Book("b", "乙"))
        // A non-zero bookSourceVersion that the restore must reset to 0.
        app.putPrefLong("bookSourceVersion", 7)
        // With false the task restores: only the book present at backup time survives.
        ActivityBackupTask(activity, false)()
        assertEquals(listOf("甲"), names())
        assertEquals(0L, app.getPrefLong("bookSourceVersion"))
        assertEquals("导入完成，请重启笔趣阁纯净版！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedRestoreAsksForPermissionAndRetries() {
        val activity = mainActivity()
        // With no backup file yet, the restore fails and shows an alert titled "恢复失败".
        ActivityBackupTask(activity, false)()
        idle()
        val alert = latestAlert()!!
        assertEquals("恢复失败", alert.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        appDb.bookDao.insert(Book("a", "甲"))
        // Creates the backup the retry will find, then adds a book that the retry must remove.
        DatabaseBackup(activity).perform("backupDatabase")
        appDb.bookDao.insert(Book("b", "乙"))
        // Storage permissions are granted before the positive button retries the restore.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("甲"), names())
    }

    @Test
    fun syncAlertAgainstWebDav() {
        val dir = Files.createTempDirectory("webdav").toFile()
        // Port 0 lets the OS pick a free port; the socket is closed at once so the server process
        // can bind it.
        val port = ServerSocket(0).use { it.localPort }
        // Server output goes to a log file next to the served directory, and the short directory
        // cache keeps listings current.
        val rclone = ProcessBuilder("rclone", "serve", "webdav", dir.path, "--addr", "127.0.0.1:$port", "--user", "u", "--pass", "p", "--dir-cache-time", "0s")
            .redirectErrorStream(true).redirectOutput(File(dir.parent, "rclone-$port.log")).start()
        try {
            // Polls until a TCP connection succeeds, that is, until the server is listening.
            waitFor { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
            setPref("webDavUrl", "http://127.0.0.1:$port/")
            setPref("webDavAccount", "u")
            setPref("webDavPassword", "p")
            val activity = mainActivity()
            // Against the empty directory there is no restore offer, and lastBackup stays 0.
            runBlocking { SyncAlertTask(activity)() }
            assertEquals(0L, SyncPrefs.getLong("lastBackup", 0))

            appDb.bookDao.insert(Book("a", "甲"))
            DatabaseBackup(activity).perform("backupDatabase")
            val backup = File(dir, "app.db")
            DatabaseBackup(activity).backupFile!!.copyTo(backup)
            // Rounded down to whole seconds because HTTP modification times carry no milliseconds,
            // so the remote time read back equals time exactly.
            val time = (System.currentTimeMillis() / 1000) * 1000
            backup.setLastModified(time)
            appDb.bookDao.insert(Book("b", "乙"))
            // With the local lastBackup 61 s older than the remote file, the task offers a restore
            // titled "恢复" and stores the remote time.
            app.putPrefLong("lastBackup", time - 61_000)
            runBlocking { SyncAlertTask(activity)() }
            val alert = latestAlert()!!
            assertEquals("恢复", alert.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
            assertEquals(time, SyncPrefs.getLong("lastBackup", 0))
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The restore runs asynchronously, so the test waits for the table to match the
            // backup.
            waitFor { names() == listOf("甲") }

            ShadowDialog.reset()
            // Now 60 s newer than the remote file: no dialog, and SyncPrefs still holds the remote
            // time from the previous run.
            app.putPrefLong("lastBackup", time + 60_000)
            runBlocking { SyncAlertTask(activity)() }
            assertNull(latestAlert())
            assertEquals(time, SyncPrefs.getLong("lastBackup", 0))
        } finally {
            // Stops the server process even when an assertion fails.
            rclone.destroy()
        }
    }
}
