package app.buttons

import com.squareup.moshi.Json

/**
 * What a home-screen module item or a venue's button does when tapped (its JSON "type" in a
 * module item, "action" in a location button). The same value filters the venue search by the
 * service the venue offers (see toApiValue).
 */
enum class ButtonType {
    @Json(name = "PREORDER") PREORDER,
    @Json(name = "TABLE_ORDER") TABLE_ORDER,
    @Json(name = "TABS") TABS,
    @Json(name = "PAY_AT_TABLE") PAY_AT_TABLE,
    @Json(name = "CHECKIN") CHECKIN,
    @Json(name = "BOOK_TABLE") BOOK_TABLE,
    @Json(name = "BOOK_ROOM") BOOK_ROOM,
    /** Opens the venue's website (its "webLink") in the app's browser. */
    @Json(name = "WEBSITE") WEBSITE,
    /** Opens the button's own "url" property. */
    @Json(name = "URL") URL;

    companion object {
        /**
         * The key of the venue's "services" flag this button needs, as the location search's
         * "services" filter takes it: PREORDER -> pre_order, TABS -> tab, TABLE_ORDER ->
         * order_to_table, PAY_AT_TABLE -> pay_at_table, CHECKIN -> checkins; the booking and link
         * buttons go by their own lower-case name.
         */
        @JvmStatic
        fun toApiValue(type: ButtonType): String = when (type) {
            PREORDER -> "pre_order"
            TABS -> "tab"
            TABLE_ORDER -> "order_to_table"
            PAY_AT_TABLE -> "pay_at_table"
            CHECKIN -> "checkins"
            BOOK_TABLE -> "book_table"
            BOOK_ROOM -> "book_room"
            WEBSITE -> "website"
            URL -> "url"
        }
    }
}
