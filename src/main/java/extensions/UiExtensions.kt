@file:JvmName("UiExtensions")

package extensions

import android.content.Context
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

// Rx and navigation helpers of the ordering screen (PreOrderOC2Activity), under the names it
// imports from `extensions`.

/** Delivers each value on the main thread to [onNext]; an error is only written to the debug log. */
fun <T : Any> Observable<T>.dispatchToUI(onNext: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { Timber.e(it) })

/** Delivers each value, and the error, on the main thread. */
fun <T : Any> Observable<T>.subscribeOnUI(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { onError(it) })

/** Delivers the Single's value, or its error, on the main thread. */
fun <T : Any> Single<T>.subscribeSingleOnUI(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)

/** Runs the Completable for its side effects; an error is only written to the debug log. */
fun Completable.subscribeAndForget(): Disposable = AppUtils.subscribeQuietly(this)

/** Opens [url] in the browser (the allergen information link). */
fun openUrl(context: Context, url: String) = AppUtils.openUrl(context, url, false)

/** A copy of the list, or null when there is none (a saved basket that was never stored). */
fun <T> List<T>?.toListOrNull(): List<T>? = this?.toList()
