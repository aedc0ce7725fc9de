/*
 * Turns a CoordinatorLayout's global layout passes into an Observable. Kind 0 registers a
 * GlobalLayoutDisposable on the view tree, which emits Unit per pass and unregisters itself on
 * dispose. Any other kind subscribes a fresh kind 0 instance and maps its emissions, so only kind
 * 0 touches the view directly.
 */
package app.drawable

import android.os.Looper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.action.ActionHandler
import app.checkout2.DelegatingCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions

/**
 * Kind 0 emits on every global layout of [view]; any other kind maps those emissions.
 */
class CoordinatorLayoutObservable(
    val view: CoordinatorLayout,
    private val kind: Int
) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            0 -> {
                // View tree listeners must be added on the main thread, so a subscription from any
                // other thread fails at once.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    observer.onSubscribe(Disposables.empty())
                    observer.onError(IllegalStateException("Wrong thread (should be main)"))
                    return
                }

                val listener = GlobalLayoutDisposable(view, observer)
                // onSubscribe runs before the listener is added, so the observer can dispose
                // before the first layout callback.
                observer.onSubscribe(listener)
                view.viewTreeObserver
                    .addOnGlobalLayoutListener(listener)
            }

            else -> {
                CoordinatorLayoutObservable(view, 0)
                    .map(DelegatingCallback(26, ActionHandler(15, this)))
                    .subscribe(observer)
            }
        }
    }
}
