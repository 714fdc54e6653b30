/*
 * Holds the shapes of the hot-list data. Two plain data classes describe tiles and titles. The
 * answer classes keep private fields and expose them through getters.
 */
package little.satchel.data.entities

import com.google.gson.annotations.SerializedName

data class HotAdapterBean(
    val name: String,
    val bookCount: Int,
    val monthlyCount: Int,
    val icon: String,
    val alias: String,
    val bookCover: List<String>,
    val gender: String
)

data class HotTitleBean(val title: String)

/** The hot tags answer; the code reads the tags themselves from its JSON. */
class HotBean(@field:SerializedName("ok") val isOk: Boolean = false)

/** One page of the tag search. */
class HotListBean {
    /**
     * When a key is absent, these initial values stand. books and minorCate then stay null, so
     * their getters can return null.
     */
    private val ok = false
    private val total = 0
    private val books: List<BooksBean>? = null

    fun isOk() = ok
    fun getTotal() = total
    fun getBooks() = books

    class BooksBean {
        private val title = ""
        private val cover = ""
        private val minorCate: List<String>? = null
        private val lastChapter = ""
        private val shortIntro = ""

        fun getTitle() = title
        fun getCover() = cover
        fun getMinorCate() = minorCate
        fun getLastChapter() = lastChapter
        fun getShortIntro() = shortIntro
    }
}
