package app.transformers

import android.app.Dialog
import app.checkout3.ErrorMapper
import io.reactivex.SingleTransformer

/** The error and loading steps of a Single request (see ErrorMapper). */
object SingleTransformers {

    /** Failures are translated and published by [errorMapper], which retries when the user asks. */
    @JvmStatic
    fun <T : Any> handleErrors(errorMapper: ErrorMapper): SingleTransformer<T, T> = ErrorMapper.handleErrors(errorMapper)

    /** Shows [dialog] while the request runs (nothing when it is null). */
    @JvmStatic
    fun <T : Any> showProgress(dialog: Dialog?): SingleTransformer<T, T> = ErrorMapper.withProgress(dialog)
}
