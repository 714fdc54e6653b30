/*
 * Stand-in for com.drake.net's Get (not served here): the request runs on OkHttp in the IO
 * dispatcher; a response that is not 2xx throws.
 */
package com.drake.net

import com.drake.net.request.UrlRequest
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import network.NetworkSettings

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <T> CoroutineScope.Get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): Deferred<T> =
    async(Dispatchers.IO) {
        val request = UrlRequest(path, tag).apply { block?.invoke(this) }.build()
        NetworkSettings.okHttpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $path")
            it.body!!.string() as T
        }
    }
