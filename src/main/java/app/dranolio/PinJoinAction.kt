package app.dranolio

import actions.TabActions
import app.databinding.DranoLioBinding

/**
 * The keyboard's done action on the PIN field of a friend's tab (the role DeferredAction's kind 0
 * played): the entered PIN goes to the start-tab screen's presenter, which joins the tab. With no
 * start-tab screen holding the PIN entry nothing happens.
 */
class PinJoinAction(
    private val fragment: DranoLioFragment,
    private val binding: DranoLioBinding,
) : () -> Unit {
    override fun invoke() {
        val holder = fragment.startTabHolder ?: return
        val pin = binding.pinEditText.text?.toString() ?: ""
        (holder.owner.presenter as TabActions).selectTab(pin)
    }
}
