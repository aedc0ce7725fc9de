package app.anchor

import android.content.res.Resources
import app.actions.ModuleItemViewFactory
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView

// What AnchorFragment reads of the home module views when the tab or check-in state changes.

/** The CTA of the main open-tab item: it becomes "view current order" while a tab is open. */
val ModuleItemViewFactory.currentOrderCta: CTAItemView?
    get() = mainTabView

/** The CTA of the secondary open-tab item: it becomes "view pending order" while a tab is open. */
val ModuleItemViewFactory.pendingOrderCta: CTAItemView?
    get() = secondaryTabView

/** Where the CTA texts come from: the app's localized resources. */
val ModuleItemViewFactory.context: Resources
    get() = resources

/** Shows the new check-in ([status]) on the check-in item, or its inactive state once checked out. */
fun ModuleItemViewFactory.onCheckInStatusChanged(status: CheckIn?) {
    updateCheckInText(status)
}
