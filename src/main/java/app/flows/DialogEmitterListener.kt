package app.flows

import android.view.View
import io.reactivex.SingleEmitter

/**
 * R8 lambda group of the confirm dialogs' buttons in [ResolveSubscriber]: a tap answers the
 * waiting Single with the user's choice. Kinds 0, 2 and 11 are the confirming buttons (start the
 * order-to-table order, accept the first-order tip, start the order from the bill) and emit true;
 * kinds 1, 3 and 12, their declining buttons, emit false. The dialog closes when the Single is
 * disposed (DialogCancellable).
 */
class DialogEmitterListener(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 2, 11 -> emitter.onSuccess(true)
            else -> emitter.onSuccess(false)
        }
    }
}
