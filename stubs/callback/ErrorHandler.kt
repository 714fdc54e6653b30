/* Stand-in for the network library's error callback interface (not served here). */
package callback

fun interface ErrorHandler {
    fun onError(e: Throwable)
}
