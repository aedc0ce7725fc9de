package app.rx

import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/** Rx helpers under the name the checkout imports. */
object RxExtensions {

    /** Subscribes to [completable], ignoring its completion and its error. */
    @JvmStatic
    fun subscribeQuietly(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)
}
