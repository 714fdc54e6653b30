/*
 * Stand-in for com.drake.net's PageCoroutineScope (not served here): an AndroidScope bound to a
 * PageRefreshLayout's view lifecycle; a failure shows the page's error state.
 */
package com.drake.net.scope

import androidx.lifecycle.findViewTreeLifecycleOwner
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PageCoroutineScope(
    private val page: PageRefreshLayout,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidScope(page.findViewTreeLifecycleOwner(), dispatcher = dispatcher) {

    override fun handleError(e: Throwable) {
        page.showError(e)
        super.handleError(e)
    }
}
