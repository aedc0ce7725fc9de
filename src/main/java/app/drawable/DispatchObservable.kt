/*
 * Bridges two sources into Rx, chosen by kind. Kind 0 casts source to a MaterialCardView and hands
 * the observer to CardLayoutChangeDisposable, which emits a Rect per layout. Any other kind runs a
 * retrofit Call synchronously on the subscribing thread and emits its response. Disposing cancels
 * the cloned call. Each emission first checks disposal, and errors are routed so the observer gets
 * at most one terminal event.
 */
package app.drawable

import android.os.Looper
import com.google.android.material.card.MaterialCardView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Call

/**
 * Kind 0 emits the layout bounds of a [MaterialCardView]; any other kind executes a cloned call
 * and emits its result.
 */
class DispatchObservable(
    private val kind: Int,
    private val source: Any
) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            0 -> {
                // The main-thread check applies only to the card path; the call path may run on
                // any thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    observer.onSubscribe(Disposables.empty())
                    observer.onError(IllegalStateException("Wrong thread (should be main)"))
                    return
                }
                val card = source as MaterialCardView
                val listener = CardLayoutChangeDisposable(card, observer)
                observer.onSubscribe(listener)

                card.addOnLayoutChangeListener(listener)
            }

            else -> {
                // A retrofit Call can be executed only once, so each subscription runs its own
                // clone and the source can be subscribed again.
                val clone = (source as Call<*>).clone()
                val parent = Disposables.fromAction { clone.cancel() }
                observer.onSubscribe(parent)

                if (!parent.isDisposed) {
                    var fail = false
                    try {
                        val value = (clone as Call<*>).execute()

                        if (!parent.isDisposed) {
                            observer.onNext(value)
                        }

                        if (!parent.isDisposed) {
                            // fail is set before onComplete, so an exception thrown from inside
                            // onComplete is not sent to the observer as a second terminal event.
                            fail = true
                            observer.onComplete()
                        }
                    } catch (ex: Throwable) {
                        // Fatal errors such as VirtualMachineError are rethrown instead of being
                        // delivered.
                        Exceptions.throwIfFatal(ex)
                        // After completion the exception goes to RxJavaPlugins.onError instead of the
                        // observer.
                        if (fail) {
                            RxJavaPlugins.onError(ex)
                        } else if (!parent.isDisposed) {
                            try {
                                observer.onError(ex)
                            } catch (ex2: Throwable) {
                                // If onError itself throws, both exceptions go to RxJavaPlugins.onError
                                // together.
                                Exceptions.throwIfFatal(ex2)
                                RxJavaPlugins.onError(CompositeException(ex, ex2))
                            }
                        }
                    }
                }
            }
        }
    }
}
