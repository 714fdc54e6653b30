/*
 * Stand-in server for the web APIs the app calls, which cannot be reached here. It answers from
 * the data files in stubs/server/data, computing each answer from the request:
 *   /hot-tags                 the hot tags, grouped by gender, counted from the books
 *   /tag/fuzzy-search         books of a tag, filtered by query, alias and gender, ordered by
 *                             sort (1 followers, 2 retention, 3 rating, 4 words), paged by
 *                             start and limit (the index the page ends at)
 *   /update                   the newest release, as update.json gives it
 *   /book-sources             the book sources on offer, as book-sources.json gives them, their
 *                             addresses on this server
 *   /search?key=              a book source's search: the books whose title holds the key, with
 *                             their covers
 *   /rss                      an RSS feed of the newest books
 *   /book/<id>                a book's latest chapter and its time
 *   /agent/..., /covers/...   cover images (one placeholder)
 * Start it with: mvn -q exec:java -Dexec.mainClass=server.StandInServerKt -Dexec.args="8080"
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class StandInServer(private val dataDir: File = File("stubs/server/data"), port: Int = 0) {

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()

    val url: String
        get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange ->
            exchange.use {
                val answer = try {
                    answer(it.requestURI.path, params(it))
                } catch (e: Exception) {
                    null
                }
                if (answer == null) {
                    it.sendResponseHeaders(404, -1)
                    return@use
                }
                it.responseHeaders.add("Content-Type", answer.first)
                it.responseHeaders.add("Connection", "close")
                it.sendResponseHeaders(200, answer.second.size.toLong())
                it.responseBody.write(answer.second)
            }
        }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun params(exchange: HttpExchange) =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun json(value: Any) = "application/json" to gson.toJson(value).toByteArray()

    private fun data(name: String) = gson.fromJson(File(dataDir, name).readText(), JsonObject::class.java)

    private fun answer(path: String, params: Map<String, String>): Pair<String, ByteArray>? = when {
        path == "/hot-tags" -> json(hotTags())
        path == "/tag/fuzzy-search" -> json(fuzzySearch(params))
        path == "/update" -> "application/json" to File(dataDir, "update.json").readBytes()
        path == "/book-sources" -> json(bookSources())
        path == "/search" -> json(search(params["key"].orEmpty()))
        path == "/rss" -> "application/rss+xml" to rss()
        path.startsWith("/book/") -> json(toc(path.removePrefix("/book/")))
        path.startsWith("/agent/") || path.startsWith("/covers/") -> "image/png" to File(dataDir, "cover.png").readBytes()
        else -> null
    }

    private fun books() = data("books.json").getAsJsonArray("books").map { it.asJsonObject }

    private fun hotTags(): Map<String, Any> {
        val books = books()
        val tags = data("books.json").getAsJsonArray("tags").map { it.asJsonObject }
        val firstTags = tags.groupBy { it["gender"].asString }.map { (gender, genderTags) ->
            mapOf(
                "firstTagName" to if (gender == "male") "男生" else "女生",
                "tagChannel" to "${gender}_hot",
                "secondTags" to listOf(mapOf("thirdTags" to genderTags.map { tag ->
                    val tagged = books.filter { book -> book["tags"].asJsonArray.any { it.asString == tag["name"].asString } }
                    mapOf(
                        "name" to tag["name"].asString,
                        "alias" to tag["alias"].asString,
                        "icon" to "",
                        "bookCount" to tagged.size,
                        "monthlyCount" to tagged.sumOf { it["monthlyFollower"].asInt },
                        "bookCovers" to tagged.take(3).map { url + it["cover"].asString }
                    )
                }))
            )
        }
        return mapOf("ok" to true, "firstTags" to firstTags)
    }

    private fun bookSources() = data("book-sources.json").also { answer ->
        answer.getAsJsonArray("sources").map { it.asJsonObject }.forEach { source ->
            listOf("bookSourceUrl", "searchUrl").forEach { source.addProperty(it, url + source[it].asString) }
        }
    }

    private fun search(key: String) = books().filter { key.isNotEmpty() && key in it["title"].asString }.map {
        mapOf("name" to it["title"].asString, "author" to it["author"].asString, "coverUrl" to url + it["cover"].asString)
    }

    private fun rss(): ByteArray {
        val items = books().sortedByDescending { it["updated"]?.asLong ?: 0L }.take(5).joinToString("") {
            "<item><title>${it["title"].asString}</title><link>$url/book/${it["_id"].asString}</link></item>"
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>新书</title>$items</channel></rss>".toByteArray()
    }

    private fun toc(id: String): Map<String, Any> {
        val book = books().first { it["_id"].asString == id }
        return mapOf("latestChapterTitle" to book["lastChapter"].asString, "latestChapterTime" to (book["updated"]?.asLong ?: 0L))
    }

    private fun fuzzySearch(params: Map<String, String>): Map<String, Any> {
        val query = params["query"].orEmpty()
        if (query.isEmpty()) return mapOf("ok" to false)
        val aliasTag = data("books.json").getAsJsonArray("tags").map { it.asJsonObject }
            .firstOrNull { it["alias"].asString == params["alias"] }?.get("name")?.asString
        val found = books().filter { book ->
            val tags = book["tags"].asJsonArray.map { it.asString }
            query in tags && (aliasTag == null || aliasTag in tags) &&
                (params["gender"].isNullOrEmpty() || book["gender"].asString == params["gender"])
        }
        val order = when (params["sort"]) {
            "2" -> "retentionRatio"
            "3" -> "rating"
            "4" -> "wordCount"
            else -> "latelyFollower"
        }
        val sorted = found.sortedByDescending { it[order].asDouble }
        val start = params["start"]?.toIntOrNull() ?: 0
        val limit = params["limit"]?.toIntOrNull() ?: 20
        return mapOf("ok" to true, "total" to found.size, "books" to sorted.take(limit).drop(start))
    }
}

fun main(args: Array<String>) {
    val server = StandInServer(File(args.getOrElse(1) { "stubs/server/data" }), args.getOrElse(0) { "8080" }.toInt()).start()
    println("stand-in server on ${server.url}")
}
