/*
 * Shows a loading dialog while a Single or Completable runs and dismisses it when the stream ends.
 * Each apply call makes a fresh AtomicBoolean. It passes that flag, the dialog and a variant
 * number (0 for Single, 1 for Completable) to both the subscribe-time task and the finally action.
 * The finally action runs after success, error or disposal.
 */
package app.checkout3

import android.app.Dialog
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean

class DialogLoadingTransformer(val dialog: Dialog) : SingleTransformer<Any, Any>, CompletableTransformer
        {
            override fun apply(upstream: Single<Any>): SingleSource<Any> {
                // Created per apply call, so separately composed streams never share it.
                val hasTracking = AtomicBoolean(false)
                val showTask = DialogShowTask(hasTracking, dialog, 0)
                val onSubscribe = ErrorConsumer(13, showTask)

                val doOnSubscribe = SingleDoOnSubscribe(upstream, onSubscribe)

                val finishedAction = DialogDismissAction(hasTracking, dialog, 0)

                return SingleDoFinally(doOnSubscribe, finishedAction)
            }

            override fun apply(upstream: Completable): CompletableSource {
                val hasTracking = AtomicBoolean(false)
                val showTask = DialogShowTask(hasTracking, dialog, 1)
                val peek = upstream.doOnSubscribe(ErrorConsumer(14, showTask))
                val finishedAction = DialogDismissAction(hasTracking, dialog, 1)

                return CompletableDoFinally(peek, finishedAction)
            }
        }
