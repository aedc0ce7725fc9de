/*
 * Parcelable ids of the category, product or product group to focus on.
 */
package app.basket2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FocusProperties (
    val categoryId: String?,
    val productId: String?,
    val productGroupId: String?
) : Parcelable
