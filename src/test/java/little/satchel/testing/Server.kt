package little.satchel.testing

import android.os.Looper
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The stand-in server on 127.0.0.1, started once for the tests. */
val server: StandInServer by lazy { StandInServer().start() }

/** An address on a second stand-in server that answers an empty body. */
val emptyAnswerUrl: String by lazy {
    val dir = java.nio.file.Files.createTempDirectory("empty").toFile()
    java.io.File(dir, "update.json").writeText("")
    StandInServer(dir).start().url + "/update"
}

fun setPref(key: String, value: String) =
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit()

/** Runs the main looper until [done] holds, while background work goes on; fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
