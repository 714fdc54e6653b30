/*
 * Applied to an OkHttpClient.Builder, it sets 30-second connect, read and write timeouts and
 * installs an error handler in NetworkSettings.
 */
package little.satchel

import callback.ErrorHandler
import network.NetworkSettings
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        val errorHandler: ErrorHandler = ErrorCallback()
        NetworkSettings.apply {
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            // Each call replaces the shared handler with a new one that discards every error.
            errorCallback = errorHandler
        }
    }
}
