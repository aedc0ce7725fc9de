package rxutils

import android.app.Dialog
import app.checkout3.ErrorMapper
import io.reactivex.SingleTransformer

/**
 * The request steps of [ErrorMapper] under the names the home loyalty card composes them by.
 */
object RxTransformers {

    /** A failed request is retried through [errorMapper]'s retry prompt; see ErrorMapper.handleErrors. */
    @JvmStatic
    fun <T : Any> withErrorHandler(errorMapper: ErrorMapper): SingleTransformer<T, T> =
        ErrorMapper.handleErrors(errorMapper)

    /** Shows [dialog] while the request runs, if one is given; see ErrorMapper.dialogTransformer. */
    @JvmStatic
    fun <T : Any> withDefaultHandling(dialog: Dialog?): SingleTransformer<T, T> =
        ErrorMapper.dialogTransformer(dialog)
}
