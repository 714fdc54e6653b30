/*
 * Stand-in for com.drake.net's AndroidScope (not served here): a coroutine scope that ends with
 * a lifecycle event and hands a failure, on the main thread, to NetworkSettings.errorCallback.
 */
package com.drake.net.scope

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.NetworkSettings

open class AndroidScope(
    lifecycleOwner: LifecycleOwner?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    override val coroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> Handler(Looper.getMainLooper()).post { handleError(e) } }

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        (this as CoroutineScope).launch(block = block)
        return this
    }

    /**
     * Net's AndroidScope passes the error to NetConfig's errorHandler; this stub uses
     * NetworkSettings.errorCallback and drops the error when that is null.
     */
    protected open fun handleError(e: Throwable) {
        NetworkSettings.errorCallback?.onError(e)
    }
}
