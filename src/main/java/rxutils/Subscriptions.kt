@file:JvmName("Subscriptions")

package rxutils

import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/** Runs the Completable for its side effects (a bill refresh); an error is only written to the debug log. */
fun subscribeSilently(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)
