/*
 * Drives the update check against a local HTTP server and the update dialog it feeds. check
 * returns six strings in order: version name, log, apk URL, title, cancel label and confirm label.
 * The dialog tests read them by index. A failed check surfaces as an UpdateException message,
 * which failure returns.
 */
package app.update

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.qsreod.bqgcjb.R
import java.io.File
import java.nio.file.Files
import java.util.Base64
import kotlinx.coroutines.runBlocking
import little.satchel.testing.setPref
import little.satchel.testing.waitFor
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.putPrefBoolean
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    /**
     * Builds the update JSON; the version code decides between newer and already-latest, and force
     * sets isForceUpdate.
     */
    private fun release(versionCode: Int, force: Boolean) =
        """{"result":{"updateInfo":{"apkFileUrl":"http://127.0.0.1/app.apk","newVersionCode":$versionCode,""" +
            """"newVersionName":"1.1.0","updateLog":"<b>新</b>版本","title":"发现新版本","isForceUpdate":$force}}}"""

    /** Points the update setting at a server whose update.json is [answer], plus one that fails. */
    private fun serve(answer: String): StandInServer {
        val dir = Files.createTempDirectory("update").toFile()
        File(dir, "update.json").writeText(answer)
        // The first URL goes to port 1 on the loopback address, where nothing answers, so a check
        // can only succeed through the second one.
        return StandInServer(dir).start().also { setPref("updateUrls", "http://127.0.0.1:1/update,${it.url}/update") }
    }

    private fun check() = runBlocking { with(GitHubUpdateCheck()) { invoke() } }

    /**
     * Null when the check succeeds, otherwise the UpdateException message.
     */
    private fun failure() = try {
        check()
        null
    } catch (e: UpdateException) {
        e.message
    }

    @Test
    fun newerVersionOpensTheDialog() {
        // Version 2 is newer than the app's 1, so the check succeeds and MainActivity shows the
        // dialog once launched.
        serve(release(2, false))
        assertEquals(listOf("1.1.0", "<b>新</b>版本", "http://127.0.0.1/app.apk", "发现新版本", "取消", "更新"), check().toList())
        RuntimeEnvironment.getApplication().putPrefBoolean(ExemptionActivity.CONFIRMED, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is added asynchronously, so the test waits until its view exists.
        waitFor { activity.supportFragmentManager.findFragmentByTag("updateDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("updateDialog") as DialogFragment
        val view = dialog.requireView()
        assertEquals("发现新版本", view.findViewById<Toolbar>(R.id.tool_bar).title)
        // The update log is rendered as HTML, so the bold tags are absent from the text.
        assertEquals("新版本", view.findViewById<TextView>(R.id.text_view).text.toString())
        assertEquals("取消", view.findViewById<TextView>(R.id.tv_cancel).text.toString())
        assertTrue(shadowOf(dialog.requireDialog()).isCancelable)
        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        // Confirm starts an activity whose data is the apk URL; cancel then dismisses without
        // finishing the activity.
        assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).nextStartedActivity.dataString)
        view.findViewById<TextView>(R.id.tv_cancel).performClick()
        waitFor { dialog.isRemoving || !dialog.isAdded }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forcedUpdateCannotBeCancelled() {
        // A body of "X" followed by the Base64 of the JSON is still accepted.
        serve("X" + Base64.getEncoder().encodeToString(release(3, true).toByteArray()))
        val answer = check()
        // A forced update puts "退出" in the cancel label slot.
        assertEquals("退出", answer[4])
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val dialog = little.satchel.ui.about.UpdateDialog(answer[0], answer[1], answer[2], answer[3], answer[4], answer[5])
        dialog.showNow(activity.supportFragmentManager, "update")
        // Forced, the dialog cannot be cancelled, and its cancel button finishes the activity
        // instead.
        assertFalse(shadowOf(dialog.requireDialog()).isCancelable)
        dialog.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun equalOrEmptyAnswersFail() {
        // A URL-encoded body is read too; version 1 equals the app's, which fails with "已是最新版本".
        serve(java.net.URLEncoder.encode(release(1, false), "UTF-8"))
        assertEquals("已是最新版本", failure())
        // serve again points updateUrls at a new server; an empty body fails with "获取新版本出错".
        serve("")
        assertEquals("获取新版本出错", failure())
        // The flag decides whether the handler toasts the message; the toast posts on the main
        // looper, hence the idle before reading it.
        runBlocking { UpdateErrorHandler(false)(UpdateException("无声")) }
        assertNull(ShadowToast.getTextOfLatestToast())
        runBlocking { UpdateErrorHandler(true)(UpdateException("获取新版本出错")) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("获取新版本出错", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dialogWithoutBodyToastsAndCloses() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Built without arguments, the dialog toasts "没有数据" and removes itself.
        val dialog = little.satchel.ui.about.UpdateDialog()
        dialog.showNow(activity.supportFragmentManager, "update")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("update"))
    }
}
