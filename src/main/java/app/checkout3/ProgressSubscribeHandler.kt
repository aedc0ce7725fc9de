package app.checkout3

import app.ui.dialog.MessageDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Kind 1: when the request is subscribed, its loading [dialog] is shown and [shown] records it, so
 * [ProgressFinallyHandler] closes only a dialog that was shown.
 */
class ProgressSubscribeHandler(
    private val shown: AtomicBoolean,
    private val dialog: MessageDialog,
    private val kind: Int
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        when (kind) {
            else -> {
                dialog.show()
                shown.set(true)
            }
        }
    }
}
