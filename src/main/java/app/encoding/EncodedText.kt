package app.encoding

/**
 * Text sent percent-encoded (URL encoding).
 */
object EncodedText {

    fun isEncoded(text: String) = Regex("%[0-9A-Fa-f]{2}").containsMatchIn(text)
}
