package app.checkout.screen

import app.analytics.ResourceManager
import app.base.BaseDialog
import app.mvp.ViewActions

/**
 * The checkout screen as its callbacks see it (the basket fragments): the strings it shows its
 * dialogs with and the dialog queue of the screen.
 */
interface CheckoutScreen : ViewActions {

    /** The app's strings (remote ones over the packaged ones). */
    fun resourceManager(): ResourceManager

    /** Shows [dialog] now, or once the screen can show dialogs. */
    fun showDialog(dialog: BaseDialog<*>)
}
