package app.checkout2

/**
 * The checkout presenter's name for [MenuItemActionFunction] (kind 0 shows the "award no longer
 * available" dialog for the award id and title an order error names).
 */
typealias AwardActionFunction = MenuItemActionFunction

/** The retry branch's name for the checkout presenter, whose strings give the fallback message. */
typealias MessagePresenter = CheckoutPresenter

/** The location filters' name for the tag group's isMatchAll flag (all its tags must match). */
internal val com.dorvono.peppersdk.model.locations.LocationsTagGroup.matchAll: Boolean get() = isMatchAll
