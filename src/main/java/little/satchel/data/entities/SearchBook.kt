package little.satchel.data.entities

/** A book a source found. */
data class SearchBook(val name: String, val author: String, val coverUrl: String?, val origin: String)
