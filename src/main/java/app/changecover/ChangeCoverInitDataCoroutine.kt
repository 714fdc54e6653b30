package app.changecover

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import little.satchel.ui.book.changecover.ChangeCoverDialog
import kotlinx.coroutines.flow.conflate

/**
 * Feeds every list emitted by the dialog's view model into the cover adapter,
 * pausing one second after each update.
 */
class ChangeCoverInitDataCoroutine(private val model: ChangeCoverDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.viewModel.dataFlow.conflate().collect { list ->
            model.lazyAdapter.value.setItems(list)
            // Runs inside collect, so the next setItems comes at least one second later.
            delay(1000L)
        }
    }
}
