package preorder2

import actions.ActionCallback
import androidx.activity.OnBackPressedCallback

/**
 * Back on the pre-order menu: active only while a section other than MAIN is open, where it
 * returns to MAIN (ActionCallback kind 7); on MAIN back leaves the screen as usual.
 */
class PreorderBackCallback(val fragment: PreOrderMainFragment) : OnBackPressedCallback(false) {

    fun setActive(active: Boolean) {
        isEnabled = active
    }

    override fun handleOnBackPressed() {
        ActionCallback(7, fragment).handleOnBackPressed()
    }
}
