/*
 * Wraps an item id and two Optional2 values in typed fields, casting each wrapped value when the
 * object is built.
 */
package app.bill.journey

import app.checkout.CheckoutAward
import app.disposal.Optional2

class BillInput(
    itemId: String?,
    checkoutAwardOptional: Optional2<*>,
    flingRunnableOptional: Optional2<*>,
) {
    val itemId: String = itemId!!
    /**
     * A wrapped value of any other type throws ClassCastException here, as does a null itemId one
     * line above.
     */
    val adjustment: CheckoutAward? = checkoutAwardOptional.value as CheckoutAward?
    val selection: FlingRunnable? = flingRunnableOptional.value as FlingRunnable?
}
