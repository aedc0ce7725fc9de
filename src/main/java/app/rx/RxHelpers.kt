@file:JvmName("RxHelpers")

package app.rx

import android.app.Dialog
import app.checkout3.ErrorMapper
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Loading-dialog transformers: the dialog shows when the stream is subscribed and is dismissed
 * when it ends in any way (success, empty, error or dispose). A null dialog leaves the stream as
 * it is.
 */
object RxUtils {

    @JvmStatic
    fun <T : Any> transformer(dialog: Dialog?): SingleTransformer<T, T> = SingleTransformer { upstream ->
        if (dialog == null) upstream
        else upstream.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { dialog.show() }
            .doFinally { dialog.dismiss() }
    }

    @JvmStatic
    fun <T : Any> withLoading(dialog: Dialog?): SingleTransformer<T, T> = transformer(dialog)

    @JvmStatic
    fun <T : Any> withLoadingMaybe(dialog: Dialog?): MaybeTransformer<T, T> = MaybeTransformer { upstream ->
        if (dialog == null) upstream
        else upstream.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { dialog.show() }
            .doFinally { dialog.dismiss() }
    }
}

/** Subscribe helpers: results arrive on the main thread. */
object RxSubscriptions {

    @JvmStatic
    fun <T : Any> subscribeSingleWith(single: Single<T>, onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        AppUtils.subscribeSingleWith(single, onSuccess, onError)

    @JvmStatic
    fun <T : Any> subscribeObservableWith(observable: Observable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)

    /** Runs the request for its side effects; an error is logged. */
    @JvmStatic
    fun subscribeCompletable(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)

    /** Runs the request for its side effects and drops the value; an error is logged. */
    @JvmStatic
    fun <T : Any> subscribeSingle(single: Single<T>): Disposable =
        single.observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { Timber.e(it) })

    @JvmStatic
    fun subscribeSafely(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)
}

/** The request transformers under the names some callers use. */
object RxTransformers {

    /** Runs the upstream on the io scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T : Any> mainThread(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** Same as ErrorMapper.completableRetryOf: failed requests offer the user a retry. */
    @JvmStatic
    fun <T : Any> completableRetryOf(errorMapper: ErrorMapper): SingleTransformer<T, T> = ErrorMapper.completableRetryOf(errorMapper)

    @JvmStatic
    fun <T : Any> applyRetry(errorMapper: ErrorMapper): SingleTransformer<T, T> = ErrorMapper.completableRetryOf(errorMapper)

    /**
     * The step composed after [applyRetry]: shows the dialog while the request runs (null leaves
     * the stream as it is), as ErrorMapper.dialogTransformer does.
     */
    @JvmStatic
    fun <T : Any> applyErrorHandling(dialog: Dialog?): SingleTransformer<T, T> = ErrorMapper.dialogTransformer(dialog)

    /** Shows the dialog while the request runs; null leaves the stream as it is. */
    @JvmStatic
    fun <T : Any> dialogTransformer(dialog: Dialog?): SingleTransformer<T, T> = RxUtils.transformer(dialog)

    /**
     * The same as [completableRetryOf], typed for the stream it is composed into: a request that
     * fails for want of a connection offers the user a retry and runs again when they accept.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> retryWhenConnected(errorMapper: ErrorMapper): SingleTransformer<T, T> =
        ErrorMapper.completableRetryOf(errorMapper)

    /**
     * Logs every error of the stream and, given an [errorMapper], also posts it on the app's bus
     * (401 as UnauthorizedEvent, retryable errors as RetryConfig); the error still reaches the
     * subscriber.
     */
    @JvmStatic
    fun <T : Any> logErrors(errorMapper: ErrorMapper?): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnError { error ->
            Timber.e(error)
            errorMapper?.publishError(error)
        }
    }
}

// Extension forms for callers that import them one by one.

fun Completable.subscribeSafely(): Disposable = AppUtils.subscribeQuietly(this)

fun <T : Any> Single<T>.subscribeSafely(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Observable<T>.subscribeSafely(onNext: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { onError(it) })

fun Completable.subscribeCompletableIgnore(): Disposable = AppUtils.subscribeCompletableIgnore(this)
