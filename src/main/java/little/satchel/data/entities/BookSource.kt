/*
 * Holds one book source; every field has a default, and enabled defaults to true.
 */
package little.satchel.data.entities

data class BookSource(
    val bookSourceUrl: String = "",
    val bookSourceName: String = "",
    val searchUrl: String? = null,
    val enabled: Boolean = true
)
