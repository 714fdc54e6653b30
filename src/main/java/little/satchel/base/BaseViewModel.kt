/*
 * execute launches a block in viewModelScope on Dispatchers.IO by default, so the work is
 * cancelled when the view model is cleared. The returned Job lets callers cancel it sooner or use
 * another scope.
 */
package little.satchel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun execute(
        scope: CoroutineScope = viewModelScope,
        dispatcher: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(dispatcher, block = block)
}
