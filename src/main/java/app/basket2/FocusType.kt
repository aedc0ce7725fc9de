/*
 * Parcelable kinds of menu item that a focus action can target.
 */
package app.basket2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FocusType: Parcelable {
    PRODUCT,
    PRODUCT_GROUP,
    CATEGORY
}
