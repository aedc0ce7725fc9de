/*
 * Sends a CoordinatorLayout's global layout passes to an Rx observer as Unit events, until
 * disposal unregisters the listener from the view tree observer.
 */
package app.drawable

import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * A [io.reactivex.disposables.Disposable] used by [CoordinatorLayoutObservable]
 */
class GlobalLayoutDisposable(
    private val view: CoordinatorLayout,
    private val observer: Observer<in Unit>
) : MainThreadDisposable(), ViewTreeObserver.OnGlobalLayoutListener {
    override fun onDispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Skips passes that fire between dispose() and the listener's removal.
        if (!isDisposed) {
            observer.onNext(Unit)
        }
    }
}
