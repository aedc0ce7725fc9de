/*
 * A Parcelable description of a menu category group: the category ids it gathers, its sort key,
 * its display options and its visibility.
 */
package app.preorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class MenuCategoryGroup(
    val id: String,
    val title: String?,
    val categoryIds: List<String>,
    val sort: Int,
    val imageUrl: String?,
    val showLarge: Boolean,
    val visible: Boolean
) : Parcelable {
    companion object {
        /**
         * Its sort value is the lowest an Int can hold. Its id is random for each process, so it
         * is recognised by reference through isRecentOrders and not by id.
         */
        val RECENT_ORDERS = MenuCategoryGroup(
            id = UUID.randomUUID().toString(),
            title = "Recent Orders",
            emptyList(),
            Int.MIN_VALUE,
            null,
            false,
            true,
        )
    }

    /**
     * This is a reference check, so a copy, or a group rebuilt from a Parcel, is not treated as
     * recent orders even when all its fields are equal.
     */
    fun isRecentOrders() = this === RECENT_ORDERS
}
