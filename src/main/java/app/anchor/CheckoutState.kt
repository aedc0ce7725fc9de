package app.anchor

/**
 * An outcome the home screen shows (ScreenActionHandler kind 2): a voucher was redeemed, an error
 * happened, or a module item's action is to run.
 */
interface CheckoutState

/** A voucher was redeemed: the home shows the voucher success dialog. */
object VoucherSuccessState : CheckoutState {
    override fun toString(): String = "VoucherSuccess"
}
