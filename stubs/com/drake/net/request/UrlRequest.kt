/* Stand-in for com.drake.net's UrlRequest (not served here): a GET request being built. */
package com.drake.net.request

import okhttp3.Request

class UrlRequest(url: String, tag: Any? = null) {

    private val builder = Request.Builder().url(url).tag(tag)

    fun addHeader(name: String, value: String) {
        builder.addHeader(name, value)
    }

    fun build(): Request = builder.build()
}
