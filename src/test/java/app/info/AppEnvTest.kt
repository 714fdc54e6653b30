/*
 * Fixes the reported version code and name, and the charset names offered, in their listed order.
 */
package app.info

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEnvTest {

    @Test
    fun appInfoAndCharsets() {
        assertEquals(AppEnv.AppInfo(1, "1.0.0"), AppEnv.appInfo)
        assertEquals(listOf("UTF-8", "GB2312", "GB18030", "GBK", "Unicode", "UTF-16", "UTF-16LE", "ASCII"), AppEnv.supportedCharsets)
    }
}
