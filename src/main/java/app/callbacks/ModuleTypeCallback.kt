package app.callbacks

import app.analytics.AnalyticsTracker

/** Click callbacks that carry a home module's type; [kind] selects what a click logs. */
class ModuleTypeCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // A module's secondary action (its title-row button) was tapped; the module type is
            // the category.
            9 -> AnalyticsTracker.logEvent("Module_Secondary_Action_Click", Pair("item_category", target.toString()))
        }
    }
}
