package app.reflect

/** A service converter for String: upper case, and "fail" fails. */
class ShoutConverter : Converter<String> {
    override fun convert(value: Any?, defaultValue: String?): String {
        require(value != "fail") { "can't convert" }
        return value.toString().uppercase()
    }
}
