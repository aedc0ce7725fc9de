package app.subscriptions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Subscribe helpers of the check-in flow (CheckInRequestListener, LocationStateHandler): the
 * result, or the error, is delivered on the main thread to the given function.
 */
object RxSubscriptions {

    @JvmStatic
    fun <T : Any> subscribeSingle(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        single.observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { onError(it) })

    @JvmStatic
    fun <T : Any> subscribeObservable(observable: Observable<T>, onNext: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { onError(it) })
}
