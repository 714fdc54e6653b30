/*
 * Lists the configured WebDAV folder with a Depth 1 PROPFIND request and parses the multistatus
 * XML into non-folder entries with their modification times. It can then download a chosen entry
 * to a file. Every request carries basic credentials from the sync preferences.
 */
package app.update

import android.util.Xml
import config.SyncPrefs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import network.NetworkSettings
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.xmlpull.v1.XmlPullParser

/**
 * Finds the backups in the WebDAV folder that the sync preferences name (webDavUrl,
 * webDavAccount, webDavPassword).
 */
object BackupFinder {

    class BackupFile(val url: String, val lastModify: Long)

    private fun Request.Builder.authorized() =
        header("Authorization", Credentials.basic(SyncPrefs.getString("webDavAccount"), SyncPrefs.getString("webDavPassword")))

    private fun fetch(request: Request) = NetworkSettings.okHttpClient.newCall(request).execute().use {
        /**
         * check throws IllegalStateException naming the status and the URL. findLastBackup's
         * runCatching turns that into a failed Result, while download lets it propagate.
         */
        check(it.isSuccessful) { "WebDAV ${it.code}: ${request.url}" }
        it.body!!.bytes()
    }

    /** The newest file of the backup folder, null when it has none. */
    fun findLastBackup(): Result<BackupFile?> = runCatching {
        // Trimming the slashes and then adding exactly one makes the folder resolve as a
        // directory. For a base ending in dav, a relative href resolves inside dav/ rather than
        // beside it.
        val folder = SyncPrefs.getString("webDavUrl").trimEnd('/') + "/"
        val listing = fetch(Request.Builder().url(folder).header("Depth", "1").authorized()
            .method("PROPFIND", "".toRequestBody()).build())
        val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        val files = mutableListOf<BackupFile>()
        val parser = Xml.newPullParser().apply { setInput(listing.inputStream(), "UTF-8") }
        var href = ""
        var modified = 0L
        var isFolder = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Servers choose their own namespace prefixes, so only the local name after the last
            // colon is compared; D:href and href both match.
            val tag = parser.name?.substringAfterLast(':')
            if (parser.eventType == XmlPullParser.START_TAG) when (tag) {
                "response" -> isFolder = false
                "href" -> href = parser.nextText()
                "getlastmodified" -> modified = dateFormat.parse(parser.nextText())!!.time
                "collection" -> isFolder = true
            } else if (parser.eventType == XmlPullParser.END_TAG && tag == "response" && !isFolder) {
                // A response adds an entry only when no collection element marked it as a folder.
                // Since resolve is used, an href can be an absolute path or a full URL.
                files += BackupFile(folder.toHttpUrl().resolve(href).toString(), modified)
            }
        }
        files.maxByOrNull { it.lastModify }
    }

    /** Downloads [backup] to [to]. */
    fun download(backup: BackupFile, to: File) {
        to.parentFile?.mkdirs()
        to.writeBytes(fetch(Request.Builder().url(backup.url).authorized().build()))
    }
}
