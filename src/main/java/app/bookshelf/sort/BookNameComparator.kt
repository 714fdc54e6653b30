/*
 * Orders books by comparing their name values with natural ordering, through one shared stateless
 * comparator instance.
 */
package app.bookshelf.sort

import little.satchel.data.entities.Book
import kotlin.comparisons.compareValues

object BookNameComparator : Comparator<Book> {

    override fun compare(first: Book, second: Book): Int {
        return compareValues(first.name, second.name)
    }
}
