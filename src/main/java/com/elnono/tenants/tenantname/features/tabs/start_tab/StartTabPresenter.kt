package com.elnono.tenants.tenantname.features.tabs.start_tab

import actions.StartTabCallback
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.credential.secondary.ActionFunction
import app.dranolio.DranoLioFragment
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.util.Optional
import com.elnono.tenants.tenantname.R

/**
 * The presenter of the start-tab screen ([StartTabFragment]): on top of opening and joining
 * (OpenOrDranoLioPresenter) it drives what the screen shows, an existing tab, the PIN entry of a
 * friend's tab, or the add-payment-method step an open tab needs.
 */
class StartTabPresenter(
    sdkHelper: AppRepository,
    loadingManager: DialogFactory,
    resourceManager: ResourceManager,
    private val storageHelper: PepperPreferences,
) : OpenOrDranoLioPresenter(sdkHelper, loadingManager, resourceManager, storageHelper) {

    /**
     * A tab the user already has is reported as UserHasTabError; its dialog leads to [showTab].
     * With no stored tab nothing happens and the screen offers to open or join one.
     */
    fun start() {
        StartTabCallback(this, KIND_CURRENT_TAB).invoke(Optional(storageHelper.getCurrentTabOrder()))
    }

    /** Shows the PIN entry for a friend's tab over the screen; back returns to the choice. */
    fun showDranoLio() {
        runWhenReady { view ->
            val fragment = view as OpenOrDranoLioFragment
            val dranoLio = DranoLioFragment()
            fragment.childFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, dranoLio, dranoLio.screenName)
                .addToBackStack(dranoLio.screenName)
                .commit()
            Unit
        }
    }

    /** Opens the bill of the tab [orderId]. */
    fun showTab(orderId: String) {
        runWhenReady { view ->
            (view as OpenOrDranoLioFragment).navigationCallback.openBillForOrderId(orderId)
            Unit
        }
    }

    /** An open tab needs a stored card: the add-payment-method step is shown in the screen. */
    fun showPaymentMethodRequired() {
        runWhenReady(app.credential.secondary.AddPaymentMethodStep())
    }

    companion object {
        /** StartTabCallback's kind for an Optional of the current tab. */
        private const val KIND_CURRENT_TAB = 5

        /** ActionFunction's kind that puts AddPaymentMethodFragment into the screen's container. */
        private const val KIND_ADD_PAYMENT_METHOD = 21

        /** The container view of the start tab screen. */
        const val CONTAINER_ID = R.id.fragmentContainerView
    }
}
