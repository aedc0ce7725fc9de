/*
 * Packs two callbacks into one function object, chosen by a private kind code that the public
 * constructor fixes. Kind 0 handles an error from a check-in Single. Kind 1 handles an order item
 * just added to the basket from product details. The shared fields hold different types per kind,
 * so target and itemOrTarget must be cast to what that constructor stored.
 */
package app.checkin

import app.buttons.ButtonType
import app.analytics.AnalyticsTracker
import menu.product.CustomisableProduct
import app.productdetails.AddToBasketPresenter
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Single
import java.io.Serializable

class AddToBasketAction private constructor(private val kind: Int,
                             private val target: Any,
private val itemOrTarget: Serializable,
                             private val isPreOrder: Boolean,
                             private val notify: Boolean): (Any?) -> Any? {

    /**
     * Kind 0 keeps the manager, button type and both flags so a failed check-in can be retried
     * with the same arguments.
     */
    constructor(checkInManager: CheckInManager, type: ButtonType, isPreOrder: Boolean, notify: Boolean) :
        this(0, checkInManager, type, isPreOrder, notify)

    constructor(presenter: AddToBasketPresenter, isPreOrder: Boolean, product: CustomisableProduct, notify: Boolean) :
        this(1, presenter, product, isPreOrder, notify)

    override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
        val e = p1 as Throwable
        // Only a missing fix or venue (NoSuchElementException) retries check-in, with the last
        // argument true (fine location forced). Every other error is passed on unchanged as Single.error.
        if (e is NoSuchElementException) (target as CheckInManager).checkIn(itemOrTarget as ButtonType, isPreOrder, notify, true) else Single.error<Any>(
            e
        )
    }
    else -> {
        val item = p1 as OrderV4Item
        val d = target as AddToBasketPresenter
        // The presenter is marked as having added an item before any analytics, refresh or
        // navigation runs.
        d.basketAdded = true

        val b = isPreOrder
        val i = d.parentPresenter

        if (!b) {
            AnalyticsTracker.logEvent("PreOrder_Prod_Det_AddToBasket_Click", Pair(
                "item_id", item.productId))

            i.onBasketUpdated()
        } else {
            // Pre-order path: the event uses the product id held at construction rather than the
            // returned item's id, then the basket is refreshed and opened.
            AnalyticsTracker.logPreOrderBuyNow((itemOrTarget as CustomisableProduct).productId, notify)
            i.onBasketUpdated()
            i.openBasket()
        }
        // The basket path returns Unit, so the caller gets no value from it.
        Unit
    }
}


}
