/*
 * Sorts books by durChapterTime descending, because b is passed to compareValues before a.
 */
package app.bookshelf.sort

import little.satchel.data.entities.Book

internal class DurChapterTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) =
        compareValues((b as Book).durChapterTime, (a as Book).durChapterTime)
}
