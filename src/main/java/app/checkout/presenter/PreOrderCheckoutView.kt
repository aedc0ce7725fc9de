package app.checkout.presenter

import app.base.BaseFragmentContract
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower

/** The pre-order checkout presenter's name for the view it is attached to. */
typealias PreOrderCheckoutView = BaseFragmentContract

/**
 * A pre-order checkout screen that can add recommended products to the basket: it lends the
 * presenter's add-to-basket use case its confirmation dialogs and error messages
 * (PreOrderCheckoutPresenter.attachView hands them over, and clears them when the view goes).
 */
interface PreOrderCheckoutScreen : PreOrderCheckoutView {
    val addToBasketConfirmationsUI: AddToBasketConfirmationsUi?
    val addToBasketErrorShower: AddToBasketErrorShower?
}
