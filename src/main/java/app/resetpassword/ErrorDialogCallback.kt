package app.resetpassword

import android.view.View
import androidx.fragment.app.Fragment

/**
 * R8 lambda group of the OK buttons of error dialogs. Kind 1 (the order details screen,
 * app.order.ErrorCallback and OrderNumberCallback): with [closeScreen] the screen is left as a
 * back press leaves it (the order could not be shown at all); without it the dialog only closes,
 * which the dialog does by itself, and the screen stays.
 */
class ErrorDialogCallback(
    @JvmField val closeScreen: Boolean,
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> if (closeScreen) goBack()
            else -> if (closeScreen) goBack()
        }
    }

    private fun goBack() {
        // A fragment already detached has no screen left to close.
        val activity = fragment.activity ?: return
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
