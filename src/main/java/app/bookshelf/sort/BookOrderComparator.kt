/*
 * Orders items ascending by Book.order, so every compared element must be a Book.
 */
package app.bookshelf.sort

import little.satchel.data.entities.Book

internal class BookOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Book).order, (b as Book).order)
}
