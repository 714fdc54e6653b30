package app.utils

import java.net.URLDecoder

object ResponseDecoder {

    /** Decodes a percent-encoded (URL-encoded) answer. */
    fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}
