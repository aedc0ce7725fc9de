package app.mvp

import app.base.BaseFragmentContract

/**
 * The view contract of the basket and checkout screens (BasketFragment and its subclasses, the
 * pre-order checkout through PreOrderView). Their presenters mostly cast the view back to the
 * fragment; what they call through the contract itself is showing an error message.
 * BaseFragment.showError already implements it.
 */
interface ViewActions : BaseFragmentContract {

    /** Shows [message] to the user (the checkout's failure, or a generic one when it has none). */
    fun showError(message: String)
}
