/*
 * Checks that LockWrapper passes lock and unlock straight to the ReentrantLock it wraps: after one
 * lock the test thread holds it, and after one unlock nobody does.
 */
package app.concurrent

import java.util.concurrent.locks.ReentrantLock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LockWrapperTest {

    @Test
    fun locksItsHandle() {
        val handle = ReentrantLock()
        val wrapper = LockWrapper(handle)
        wrapper.lock()
        assertTrue(handle.isHeldByCurrentThread)
        wrapper.unlock()
        assertFalse(handle.isLocked)
    }
}
