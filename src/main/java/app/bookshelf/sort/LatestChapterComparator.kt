/*
 * Orders books by latestChapterTime, largest first and nulls last, because b is compared before a.
 */
package app.bookshelf.sort

import little.satchel.data.entities.Book

internal class LatestChapterComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) =
        compareValues((b as Book).latestChapterTime, (a as Book).latestChapterTime)
}
