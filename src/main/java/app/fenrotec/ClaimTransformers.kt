package app.fenrotec

import android.app.Dialog
import app.checkout3.ErrorMapper
import app.rx.RxTransformers
import app.storage.AppRepository
import io.reactivex.SingleTransformer

/*
 * The request steps of claiming bill items (OrderActionFunction 1), under the names that step
 * calls them by.
 */

/** A claim that fails for want of a connection offers the user a retry ([RxTransformers.completableRetryOf]). */
fun <T : Any> RxTransformers.fromSource(errorMapper: ErrorMapper): SingleTransformer<T, T> = completableRetryOf(errorMapper)

/** Shows [dialog] while the claim runs; null leaves the stream as it is ([RxTransformers.applyErrorHandling]). */
fun <T : Any> RxTransformers.withDefaults(dialog: Dialog?): SingleTransformer<T, T> = applyErrorHandling(dialog)

/** The error handling the repository's requests go through. */
val AppRepository.transformerSource: ErrorMapper
    get() = rxUtils
