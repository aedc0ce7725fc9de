package app.actions

import app.buttons.ButtonType
import enums.ModuleAction

/**
 * The switch maps OrderCoordinator.createItemAction reads, by enum ordinal: the branch number of a
 * module item's button type, and the branch number of its module action. 0 means no branch (the
 * item gets no action).
 */
object ButtonTypeSwitchMap {
    /**
     * Button type -> branch of the outer switch: 4 toggles the check-in, 5 opens a tab, 6 and 7
     * open the room and table booking links, 11 starts an order to table, 12 pays at table, 16
     * picks the ordering journey for a pre-order.
     */
    @JvmField
    val buttonType: IntArray = IntArray(ButtonType.values().size).also { map ->
        map[ButtonType.CHECKIN.ordinal] = 4
        map[ButtonType.TABS.ordinal] = 5
        map[ButtonType.BOOK_ROOM.ordinal] = 6
        map[ButtonType.BOOK_TABLE.ordinal] = 7
        map[ButtonType.TABLE_ORDER.ordinal] = 11
        map[ButtonType.PAY_AT_TABLE.ordinal] = 12
        map[ButtonType.PREORDER.ordinal] = 16
    }

    /**
     * Module action -> branch of the inner switch, in the order of its cases: the native module
     * page, a web link, a deep link, vouchers, loyalty, the barcode, user details, the location
     * picker, a chosen location, order to table, a tab, check-in, pay at table, marketing consent,
     * the ordering-journey picker and the awards list.
     */
    @JvmField
    val moduleName: IntArray = IntArray(ModuleAction.values().size).also { map ->
        val branches = listOf(
            ModuleAction.NATIVE_MODULE,
            ModuleAction.URL,
            ModuleAction.DEEP_LINK,
            ModuleAction.VOUCHERS,
            ModuleAction.LOYALTY,
            ModuleAction.BARCODE,
            ModuleAction.USER_DETAILS,
            ModuleAction.LOCATIONS,
            ModuleAction.LOCATION,
            ModuleAction.TABLE_ORDER,
            ModuleAction.TABS,
            ModuleAction.CHECKIN,
            ModuleAction.PAY_AT_TABLE,
            ModuleAction.MARKETING,
            ModuleAction.PREORDER,
            ModuleAction.AWARDS,
        )
        branches.forEachIndexed { index, action -> map[action.ordinal] = index + 1 }
    }
}
