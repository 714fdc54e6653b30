/*
 * Pins LogBuffer's ordering, size cap and recordLog switch; the entries are cleared before each
 * test because the buffer is shared state.
 */
package app.info

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogBufferTest {

    @Before
    fun clear() = LogBuffer.entries.clear()

    @Test
    fun newestFirstAndCapped() {
        // 106 calls, the last with a null message: 101 entries remain, from m105 first down to m5,
        // so the null call adds nothing and m1 to m4 are dropped.
        for (i in 1..105) LogBuffer.append("m$i", null)
        LogBuffer.append(null, null)
        assertEquals(101, LogBuffer.entries.size)
        assertEquals("m105", LogBuffer.entries.first().second)
        assertEquals("m5", LogBuffer.entries.last().second)
    }

    @Test
    fun logSwitch() {
        LogBuffer.logIfEnabled("off", null)
        assertEquals(0, LogBuffer.entries.size)
        // commit() writes synchronously, so the next logIfEnabled already sees recordLog as true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("recordLog", true).commit()
        LogBuffer.logIfEnabled("on", null)
        assertEquals("on", LogBuffer.entries.single().second)
    }
}
