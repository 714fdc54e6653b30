/*
 * Stand-in for the network library's configuration (not served here): the OkHttp client that
 * requests use and the callback that failures reach.
 */
package network

import callback.ErrorHandler
import okhttp3.OkHttpClient

object NetworkSettings {

    var okHttpClient = OkHttpClient()
        private set

    var errorCallback: ErrorHandler? = null

    fun initialize(config: OkHttpClient.Builder.() -> Unit) {
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
