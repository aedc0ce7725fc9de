package com.elnono.tenants.tenantname.features.tabs.start_tab

import actions.TabHostComponent

/**
 * What the start-tab screen's header component offers its child screens (the PIN entry reads it
 * while it decides whether the join button is enabled): the component of the tab host.
 */
interface StartTabComponent {
    fun tabComponent(): TabHostComponent
}
