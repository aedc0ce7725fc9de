package enums

/**
 * What tapping a home-layout module item does (the "action" of a ModuleItem in the layout JSON;
 * the enum is read by name). ButtonTypeSwitchMap.moduleName maps each value to its branch of
 * OrderCoordinator.createItemAction: the native module page, a web link, a deep link, vouchers,
 * loyalty, the barcode, user details, the location picker, a chosen location, order to table, a
 * tab, check-in, pay at table, marketing consent, the ordering-journey picker and the awards list.
 */
enum class ModuleAction {
    NATIVE_MODULE,
    URL,
    DEEP_LINK,
    VOUCHERS,
    LOYALTY,
    BARCODE,
    USER_DETAILS,
    LOCATIONS,
    LOCATION,
    TABLE_ORDER,
    TABS,
    CHECKIN,
    PAY_AT_TABLE,
    MARKETING,
    PREORDER,
    AWARDS,
}
