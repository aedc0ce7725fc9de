/*
 * Header row data: a title, an optional barcode bitmap and a flag for the add-to-wallet button,
 * with a fixed span of 6. Equality compares all three values, with the bitmap compared through its
 * own equals. The hash also mixes in the constant span, and a null bitmap hashes to 0 through
 * Kotlin's nullable hashCode.
 */
package app.awards.list

import android.graphics.Bitmap

class UserBarcodeHeader(
	val text: String,
	val barcode: Bitmap?,
	val showAddToWalletButton: Boolean,
) : ContentItem {
	override val spanCount: Int = 6

	override fun equals(other: Any?): Boolean = this === other || other is UserBarcodeHeader &&
		text == other.text &&
		barcode == other.barcode &&
		showAddToWalletButton == other.showAddToWalletButton

	override fun hashCode(): Int {
		var result = text.hashCode()
		result = 31 * result + barcode.hashCode()
		result = 31 * result + showAddToWalletButton.hashCode()
		result = 31 * result + spanCount.hashCode()
		return result
	}

	override fun toString(): String =
		"UserBarcodeHeader(text=$text, barcode=$barcode, showAddToWalletButton=$showAddToWalletButton, spanCount=$spanCount)"
}
