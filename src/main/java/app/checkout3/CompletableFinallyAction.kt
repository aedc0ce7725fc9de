package app.checkout3

import android.app.Dialog
import io.reactivex.functions.Action
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hides the loading [dialog] a [CompletableCallback] showed for the same [shown] flag, once the
 * request completes, fails or is disposed. Runs at most once per shown dialog. [kind] 0 is used
 * for Singles and 1 for Completables; both behave the same.
 */
class CompletableFinallyAction(val shown: AtomicBoolean, val dialog: Dialog?, val kind: Int) : Action, () -> Unit {

    override fun run() {
        val loading = dialog ?: return
        if (shown.compareAndSet(true, false) && loading.isShowing) {
            loading.dismiss()
        }
    }

    override fun invoke() = run()
}

/** The loading transformer's name for [CompletableFinallyAction]. */
typealias DialogDismissAction = CompletableFinallyAction
