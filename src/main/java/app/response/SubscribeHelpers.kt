@file:JvmName("SubscribeHelpers")

package app.response

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes to [single] with [onSuccess] for its value and [onError] for its failure; both run on
 * the main thread.
 */
fun <T : Any> subscribeWithCallbacks(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    AppUtils.subscribeSingleWithError(single, { onSuccess(it) }, { onError(it) })
