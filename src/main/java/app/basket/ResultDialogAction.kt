package app.basket

import app.checkout.OrderInfo

/**
 * The button of the checkout's result dialog (R8 group): [kind] picks the branch.
 *   14 - the screen ([fragment]) goes on with the order's [result].
 */
class ResultDialogAction(
    @JvmField val fragment: BasketFragment<*, *, *>,
    @JvmField val kind: Int,
    @JvmField val result: OrderInfo
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            14 -> fragment.handleResult(result)
            else -> throw IllegalArgumentException("ResultDialogAction kind $kind")
        }
    }
}
