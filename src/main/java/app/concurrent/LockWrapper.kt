/*
 * Adapts any Lock, by default a new ReentrantLock, to Locker; subclasses cannot override unlock.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(val lockHandle: Lock = ReentrantLock()) : Locker {

    override fun lock() = lockHandle.lock()

    final override fun unlock() = lockHandle.unlock()

}
