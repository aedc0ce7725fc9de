/*
 * Holds one localization entry; only value can change after creation.
 */
package app.bill.filter

import androidx.annotation.StringRes

data class DebugLocalizationField(
    val key: String,
    val xmlKey: String,
    @StringRes val defaultXmlRes: Int,
    var value: String
)
