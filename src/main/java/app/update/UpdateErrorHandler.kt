package app.update

import app.base.AppContext
import app.encoding.Logger

fun interface UpdateErrorHandler {

    suspend operator fun invoke(e: Throwable)

    companion object {

        // Reports the failure of the update check only when error messages are wanted.
        operator fun invoke(
            showErrorMsg: Boolean,
        ): UpdateErrorHandler {
            return UpdateErrorHandler {
                // When false, the throwable is dropped without any log.
                if (showErrorMsg) {
                    val errorMsg = it.localizedMessage
                    // A null localizedMessage is logged as the text "null" by the string template.
                    Logger.e(AppContext.get(), "$errorMsg")
                }
            }
        }
    }
}
