/*
 * Models a stored payment card read from JSON, with its id carried under the "_id" key. Two values
 * are derived from the raw expires string: normalizedExpires reshapes it into a four-character
 * month-year form, and isExpired parses that form and compares the current time with the end of
 * the expiry month.
 */
package com.dorvono.peppersdk.model.cards

import app.payment.PaymentCardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
class Card(
        @Json(name = "_id") val id: String?,
        @Json(name = "type") val type: PaymentCardType?,
        @Json(name = "last4") val last4: String?,
        @Json(name = "expires") val expires: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "methodType") val methodType: String?,
        @Json(name = "cardId") val cardId: String?
) : Serializable {
    // Expiry as MMyy, e.g. "1/25" and "1/2025" both become "0125"
    val normalizedExpires: String?
        get() {
            // A missing expiry gives null, which isExpired treats as not expired.
            expires ?: return null
            var temp = expires.replace("/", "")
            // A one-digit month leaves an odd length, so a zero is put in front. For example,
            // "125" becomes "0125", while "12/25" gives "1225" and is kept as it is.
            if (temp.length == 3 || temp.length == 5) {
                temp = "0" + temp
            }
            // Six characters mean a month plus a four-digit year. For example, "122025" keeps
            // characters 0-1 and 4-5 and gives "1225". Strings of any other length pass through
            // unchanged.
            if (temp.length == 6) {
                val newMonth = temp.substring(0, 2)
                val newYear = temp.substring(4, 6)
                temp = newMonth + newYear
            }
            return temp
        }

    // Compared against the last day of the expiry month
    val isExpired: Boolean
        get() {
            val sdf = SimpleDateFormat("MMyy", Locale.getDefault())
            val cal = Calendar.getInstance()
            try {
                // A missing expiry, or text that the MMyy pattern cannot parse, counts as not
                // expired instead of throwing.
                val str = normalizedExpires ?: return false
                val d: Date = sdf.parse(str) ?: return false
                cal.time = d
                // Moving to the last day of the month keeps the card valid through its expiry
                // month. For example, "0225" lands on 28 February.
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            } catch (e: ParseException) {
                return false
            }
            return Calendar.getInstance().after(cal)
        }
}
