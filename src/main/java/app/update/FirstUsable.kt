package app.update

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The first of the answers that arrives with text, or "" when none does.
 */
suspend fun List<Deferred<String>>.firstUsable(): String = channelFlow {
    for (answer in this@firstUsable) launch {
        runCatching { answer.await() }.getOrNull()?.takeIf { it.isNotBlank() }?.let { send(it) }
    }
}.firstOrNull() ?: ""
