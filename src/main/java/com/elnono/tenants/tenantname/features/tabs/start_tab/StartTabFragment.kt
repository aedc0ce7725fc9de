package com.elnono.tenants.tenantname.features.tabs.start_tab

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError

/**
 * The start-tab screen AppNavigator.openStartTab shows (argument "location_id"): the choice to open
 * a tab or join a friend's tab with a PIN, with [StartTabPresenter] as its presenter. Errors that
 * the presenter's steps raise reach it through [showError].
 */
class StartTabFragment : OpenOrDranoLioFragment() {

    fun showError(error: StartTabError) {
        handleStartTabError(error)
    }
}
