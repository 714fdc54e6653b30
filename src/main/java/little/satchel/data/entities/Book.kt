/*
 * Holds one shelf book keyed by bookUrl. Only the URL is required, and every other field has a
 * default.
 */
package little.satchel.data.entities

data class Book(
    val bookUrl: String,
    val name: String = "",
    val author: String = "",
    val origin: String = "",
    val canUpdate: Boolean = true,
    val order: Int = 0,
    val durChapterTime: Long = 0,
    val latestChapterTitle: String? = null,
    val latestChapterTime: Long = 0
)
