package app.modules

import app.buttons.ButtonType

/**
 * The home items whose call-to-action view follows a stored state (ModuleItemViewFactory keeps
 * these views to refresh their text): the check-in, the open tab (main and secondary items), the
 * current order-to-table order and the current pre-order.
 */
enum class ModuleItemType {
    CHECK_IN,
    ORDER_TO_TABLE_MAIN_TAB,
    ORDER_TO_TABLE_SECONDARY_TAB,
    CURRENT_TABLE_ORDER,
    AWARDS_TAB;

    companion object {
        /** The stateful kind of an item by its button type; null for items without stored state. */
        @JvmStatic
        fun of(type: ButtonType?): ModuleItemType? = when (type) {
            ButtonType.CHECKIN -> CHECK_IN
            ButtonType.TABS -> ORDER_TO_TABLE_MAIN_TAB
            ButtonType.PAY_AT_TABLE -> ORDER_TO_TABLE_SECONDARY_TAB
            ButtonType.TABLE_ORDER -> CURRENT_TABLE_ORDER
            ButtonType.PREORDER -> AWARDS_TAB
            else -> null
        }
    }
}
