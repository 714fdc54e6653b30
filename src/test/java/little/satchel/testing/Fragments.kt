/*
 * Hosts a fragment in a freshly started activity for tests, and captures the message of a
 * NullPointerException thrown by a block. Binding tests use these helpers to check which required
 * view they report as missing.
 */
package little.satchel.testing

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Adds [fragment] to a started activity and returns it once its view exists. */
fun <F : Fragment> attach(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // commitNow adds the fragment synchronously, and idling the main looper then runs any work it
    // posted, so the view is ready on return.
    ShadowLooper.idleMainLooper()
    return fragment
}

fun fragmentWith(layout: Int) = attach(Fragment(layout))

/**
 * Returns null when the block finishes; only a NullPointerException is caught, and any other
 * exception passes through to the test.
 */
fun missingViewMessage(block: () -> Unit): String? =
    try {
        block()
        null
    } catch (e: NullPointerException) {
        e.message
    }
