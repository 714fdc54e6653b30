/*
 * Stores books and book sources in two SQLite tables using plain SQLiteOpenHelper calls. Every
 * write goes through write, which bumps a counter flow. BookDao.flowAll maps each counter value to
 * a fresh read of all books on IO. Both DAOs read columns by name and insert with replace on
 * conflict, keyed by URL.
 */
package little.satchel.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import little.satchel.data.entities.Book
import little.satchel.data.entities.BookSource

/** The app's database, opened by little.satchel.App when it starts. */
lateinit var appDb: AppDatabase

/**
 * The app's database: the bookshelf and the book sources.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    /** Bumped on every write, so flows of the tables read them again. */
    private val changes = MutableStateFlow(0)

    val bookDao = BookDao()
    val bookSourceDao = BookSourceDao()

    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created. The order column is backquoted
        // because ORDER is an SQL keyword.
        db.execSQL(
            "CREATE TABLE books (bookUrl TEXT PRIMARY KEY, name TEXT NOT NULL, author TEXT NOT NULL, " +
                "origin TEXT NOT NULL, canUpdate INTEGER NOT NULL, `order` INTEGER NOT NULL, " +
                "durChapterTime INTEGER NOT NULL, latestChapterTitle TEXT, latestChapterTime INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE book_sources (bookSourceUrl TEXT PRIMARY KEY, bookSourceName TEXT NOT NULL, " +
                "searchUrl TEXT, enabled INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    private fun write(block: SQLiteDatabase.() -> Unit) {
        // The counter is bumped only after the block returns, so a block that throws triggers no
        // re-read.
        writableDatabase.block()
        // A StateFlow drops values equal to the current one, so incrementing is what makes each
        // write emit.
        changes.update { it + 1 }
    }

    private fun <T> query(sql: String, vararg args: String, row: Cursor.() -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.row() } }

    private fun Cursor.string(column: String) = getString(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

    /**
     * flowAll also maps the counter's initial 0, so a new collector receives the current shelf at
     * once, without waiting for a write.
     */
    inner class BookDao {

        /** The shelf's books, again after each change. */
        val flowAll: Flow<List<Book>>
            get() = changes.map { all }.flowOn(Dispatchers.IO)

        // where must begin with a space, e.g. " WHERE bookUrl = ?", because it is appended
        // straight after the table name.
        private fun books(where: String, vararg args: String) = query("SELECT * FROM books$where", *args) {
            // Booleans are stored as INTEGER, so canUpdate is true for any non-zero value. A NULL
            // latestChapterTitle comes back as null.
            Book(
                string("bookUrl"), string("name"), string("author"), string("origin"),
                long("canUpdate") != 0L, long("order").toInt(), long("durChapterTime"),
                string("latestChapterTitle"), long("latestChapterTime")
            )
        }

        val all: List<Book>
            get() = books("")

        // bookUrl is the primary key, so at most one row can match.
        fun getBook(bookUrl: String) = books(" WHERE bookUrl = ?", bookUrl).firstOrNull()

        // A whole batch shares one write call, so the counter and flowAll's re-read move once per
        // batch. Each row is still its own insert.
        fun insert(vararg books: Book) = write {
            // CONFLICT_REPLACE makes a second insert with the same bookUrl overwrite the whole
            // row, which is how stored books get updated.
            books.forEach { book ->
                insertWithOnConflict("books", null, ContentValues().apply {
                    put("bookUrl", book.bookUrl)
                    put("name", book.name)
                    put("author", book.author)
                    put("origin", book.origin)
                    put("canUpdate", book.canUpdate)
                    put("`order`", book.order)
                    put("durChapterTime", book.durChapterTime)
                    put("latestChapterTitle", book.latestChapterTitle)
                    put("latestChapterTime", book.latestChapterTime)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    inner class BookSourceDao {

        private fun sources(where: String, vararg args: String) = query("SELECT * FROM book_sources$where", *args) {
            BookSource(string("bookSourceUrl"), string("bookSourceName"), string("searchUrl"), long("enabled") != 0L)
        }

        val all: List<BookSource>
            get() = sources("")

        /**
         * A Boolean is stored as 1 or 0, so matching "1" selects the enabled sources.
         */
        val allEnabled: List<BookSource>
            get() = sources(" WHERE enabled = ?", "1")

        fun insert(vararg sources: BookSource) = write {
            sources.forEach { source ->
                insertWithOnConflict("book_sources", null, ContentValues().apply {
                    put("bookSourceUrl", source.bookSourceUrl)
                    put("bookSourceName", source.bookSourceName)
                    put("searchUrl", source.searchUrl)
                    put("enabled", source.enabled)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }

        fun deleteAll() = write { delete("book_sources", null, null) }
    }

    companion object {
        const val DATABASE_NAME = "app.db"
    }
}
