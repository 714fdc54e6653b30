/*
 * Provides a Locker and Sink on which every call does nothing.
 */
package app.concurrent

import app.item.Item
import app.sink.Sink

object NoOpLock : Locker, Sink {

	override fun accept(value: Item) = Unit

	override fun lock() = Unit

	override fun unlock() = Unit

}
