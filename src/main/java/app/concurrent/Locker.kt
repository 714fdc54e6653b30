/*
 * Declares a contract with just lock and unlock operations and no other members.
 */
package app.concurrent

interface Locker {
    fun lock()
    fun unlock()
}
