package barcode

/**
 * Where the awards screen shows the user's loyalty barcode ("awardsScreenBarcodePosition" of the
 * tenant's app settings, or the AWARD_SCREEN_BARCODE_POS flag): inline in the list, or behind a
 * menu action. Absent means no barcode.
 */
enum class AwardsScreenBarcodePosition {
    INLINE,
    MENU_ACTION
}
