package app.checkout.presenter

import android.view.View

/**
 * A button of a dialog the pre-order checkout opens (kind 3: "clear" in the clear-basket dialog).
 * Clearing empties the basket; the checkout then shows its empty-basket dialog, which leaves the
 * ordering screen.
 */
class NoteDialogResult(
    @JvmField val fragment: PreOrderCheckoutFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> (fragment.presenter as PreOrderCheckoutPresenter).setBasket(null)
        }
    }
}
