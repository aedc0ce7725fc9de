package app.awards.list

/**
 * Where the awards screen shows the user's loyalty barcode: as a header row at the top of the
 * list (INLINE), or behind the screen's menu action (MENU_ACTION).
 */
enum class BarcodeDisplay {
	INLINE,
	MENU_ACTION,
}
