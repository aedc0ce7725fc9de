package app.credential.secondary

import app.checkin.SuccessSignal
import io.reactivex.SingleEmitter

/**
 * Ends the location picker's Single when the picker is dismissed without a choice: it succeeds
 * with [SuccessSignal] unless the subscriber has already disposed. The app's use of
 * [SwitchedTask]'s kind 18.
 */
class PickerCancelSignal(@JvmField val emitter: SingleEmitter<Any>) : () -> Unit {
    override fun invoke() {
        // onSuccess is skipped once the subscriber has disposed.
        if (!emitter.isDisposed) {
            emitter.onSuccess(SuccessSignal)
        }
    }
}
