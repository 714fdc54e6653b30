package app.base

import android.app.Application
import android.content.Context

/**
 * The application context, set by little.satchel.App when it starts.
 */
object AppContext {

    lateinit var app: Application

    fun get(): Context = app
}
