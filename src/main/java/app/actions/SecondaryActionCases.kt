package app.actions

import enums.ModuleAction

/**
 * The cases of a home module's secondary action (the header button ModuleContainerView builds),
 * indexed by [ModuleAction] ordinal: 1 and 2 open the venue picker, 4 the membership barcode, 5
 * the awards list; 0 leaves the button without an action.
 */
object SecondaryActionCases {
    @JvmField
    val actionTypeMap: IntArray = IntArray(ModuleAction.values().size).also { cases ->
        cases[ModuleAction.LOCATIONS.ordinal] = 1
        cases[ModuleAction.LOCATION.ordinal] = 2
        cases[ModuleAction.BARCODE.ordinal] = 4
        cases[ModuleAction.AWARDS.ordinal] = 5
    }
}
