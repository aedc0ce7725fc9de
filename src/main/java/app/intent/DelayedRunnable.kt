package app.intent

import draterel.basket.ui.SimpleBasketFragment

/**
 * R8 lambda group of dialog button actions, told apart by [kind]; [target] is what the action runs on.
 *   29 - the OK button of the "no items in the basket" dialog that the send-to-table basket shows
 *        once its basket stayed empty (fenrotec.MapperFunction 12): the dialog is not cancelable,
 *        so this is the way out, and it closes the basket screen's activity.
 */
class DelayedRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            29 -> (target as SimpleBasketFragment).activity?.finish()
            else -> throw IllegalArgumentException("DelayedRunnable kind $kind is not a dialog action")
        }
    }
}
