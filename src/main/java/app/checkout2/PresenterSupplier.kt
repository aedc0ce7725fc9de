package app.checkout2

/**
 * Reads a value of the checkout presenter when first needed (kind 10: the tip saved as the guest's
 * default, to tell whether the tip picked would change it).
 */
class PresenterSupplier(@JvmField val kind: Int, @JvmField val presenter: CheckoutPresenter) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        else -> presenter.tipManager.storedTip()
    }
}
