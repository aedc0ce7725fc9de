package app.tracking

import android.app.Dialog
import app.checkout3.ErrorMapper
import io.reactivex.SingleTransformer

/** The loading step of a Single request, under the name the pre-order step composes it by. */
object Tracker {

    /** Shows [dialog] while the request runs (nothing when it is null); see ErrorMapper.withLoader. */
    @JvmStatic
    fun <T : Any> transformer(dialog: Dialog?): SingleTransformer<T, T> = ErrorMapper.withLoader(dialog)
}
