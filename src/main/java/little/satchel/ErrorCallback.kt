package little.satchel

import callback.ErrorHandler

/**
 * Installed by HttpClientConfigurer as the network error callback, so failures end here.
 */
class ErrorCallback : ErrorHandler {
    // Errors are ignored.
    override fun onError(e: Throwable) {}
}
