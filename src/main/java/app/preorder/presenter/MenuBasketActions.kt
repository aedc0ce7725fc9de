package app.preorder.presenter

import app.bill.mapping.ParentPresenter

/** The menu's basket card: a tap opens the basket (the journey's checkout screen). */
class MenuBasketActions(val parentPresenter: ParentPresenter) {
    fun openBasket() = parentPresenter.onCheckoutRequested()
}
