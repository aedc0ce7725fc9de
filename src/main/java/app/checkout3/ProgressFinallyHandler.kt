package app.checkout3

import app.ui.dialog.MessageDialog
import io.reactivex.functions.Action
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Kind 1: when the request finishes, its loading [dialog] is dismissed, but only if
 * [ProgressSubscribeHandler] showed it.
 */
class ProgressFinallyHandler(
    private val shown: AtomicBoolean,
    private val dialog: MessageDialog,
    private val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            else -> if (shown.getAndSet(false)) {
                dialog.dismiss()
            }
        }
    }
}
