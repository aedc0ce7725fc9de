@file:JvmName("AppExtensions")

package app.extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable

// Kotlin-style extension forms of the AppUtils helpers, for callers that import them from
// app.extensions.

@JvmName("setVisibleOrGoneOn")
fun View.setVisibleOrGone(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)

/** Visible when true, GONE (no layout space) when false. */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = AppUtils.setVisibleOrGone(this, value)

fun View.isVisible(): Boolean = AppUtils.isVisible(this)

fun Float.dpToPx(resources: Resources): Float = AppUtils.dpToPx(this, resources)

fun Int.colourStateList(): ColorStateList = ColorStateList.valueOf(this)

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

fun <C : Collection<*>> C?.nullIfEmpty(): C? = if (isNullOrEmpty()) null else this

fun <T : Any> Observable<T>.subscribeObservableWithError(
    onNext: (T) -> Any?,
    onError: (Throwable) -> Any?
): Disposable = AppUtils.subscribeObservableWithError(this, onNext, onError)

/** Runs onComplete on the main thread when the Completable finishes. */
fun Completable.subscribeCompletion(onComplete: () -> Any?): Disposable =
    AppUtils.subscribeCompletable(this, onComplete)

/** Hands the success value to onSuccess on the main thread; an error is only logged. */
fun <T : Any> Single<T>.subscribeResult(onSuccess: (T) -> Any?): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { timber.log.Timber.e(it) })

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    // The typed getter exists from API 33; older versions use the untyped one and a checked cast.
    if (Build.VERSION.SDK_INT >= 33) {
        return getParcelable(key, clazz)
    }
    @Suppress("DEPRECATION")
    return clazz.cast(getParcelable(key))
}

fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? {
    if (Build.VERSION.SDK_INT >= 33) {
        return getSerializable(key, clazz)
    }
    @Suppress("DEPRECATION")
    return clazz.cast(getSerializable(key))
}
