/*
 * Declares a consumer contract whose single operation takes one Item value.
 */
package app.sink

import app.item.Item

interface Sink {
    fun accept(value: Item)
}
