/*
 * Parcelable focus request: a target kind with optional identifying ids.
 */
package app.basket2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderingUIFocusAction(val type: FocusType, val properties: FocusProperties?) : Parcelable
