/*
 * Reads a content URI whole into memory, as bytes or as text, and throws IOException when the
 * resolver gives no stream. It also tints a drawable in place.
 */
package app.encoding

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.IOException

/** The bytes behind [uri]. */
fun readUriBytes(context: Context, uri: Uri): ByteArray =
    context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("can't open $uri")

/** The UTF-8 text behind [uri]. */
fun readUriText(context: Context, uri: Uri): String = String(readUriBytes(context, uri))

fun Drawable.tint(color: Int): Drawable = apply { setTint(color) }
