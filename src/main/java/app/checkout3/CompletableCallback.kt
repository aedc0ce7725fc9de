package app.checkout3

import android.app.Dialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a loading [dialog] when a request is subscribed to, and marks it in [shown] so that the
 * matching [CompletableFinallyAction] hides it once the request ends. [kind] 0 is used for
 * Singles and 1 for Completables; both behave the same. A null dialog shows nothing.
 */
class CompletableCallback(val shown: AtomicBoolean, val dialog: Dialog?, val kind: Int) : (Any?) -> Unit, Consumer<Disposable> {

    override fun invoke(disposable: Any?) {
        val loading = dialog ?: return
        if (shown.compareAndSet(false, true) && !loading.isShowing) {
            loading.show()
        }
    }

    override fun accept(disposable: Disposable) = invoke(disposable)
}

/** The loading transformer's name for [CompletableCallback]. */
typealias DialogShowTask = CompletableCallback
