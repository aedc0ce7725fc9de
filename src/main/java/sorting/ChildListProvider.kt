package sorting

import actions.TabHostComponent
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabComponent

/**
 * The start-tab screen that hosts the PIN entry of a friend's tab (DranoLioFragment), as the PIN
 * entry's callbacks read it: [owner] (also [target]) is the screen whose presenter joins the tab,
 * and [component] what the screen offers its child screens.
 */
class ChildListProvider(@JvmField val owner: OpenOrDranoLioFragment) : StartTabComponent {

    val target: OpenOrDranoLioFragment
        get() = owner

    val component: StartTabComponent
        get() = this

    override fun tabComponent(): TabHostComponent = owner.generatedComponent() as TabHostComponent
}
