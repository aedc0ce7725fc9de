/*
 * Holds the menu category group, whether it is the only group in the menu, and an optional
 * category to highlight. The navigator copies these fields into a new menu fragment's arguments
 * and also uses the destination itself as a cache and back-stack key. Equality and hashing cover
 * all three fields, while toString shows only the group id and the single-group flag.
 */
package app.bill.mapping

import android.os.Parcel
import android.os.Parcelable

import app.preorder.MenuCategoryGroup
import app.parcel.MultiParcelableCreator

public class MenuDestination public constructor(
    public val categoryGroup: MenuCategoryGroup?,
    public val isSingleCategoryGroupInMenu: Boolean,
    public val highlightedCategoryId: String?,
) : CategoryFilter {

    public override fun hashCode(): Int {
        val group: MenuCategoryGroup? = this.categoryGroup
        var result = group?.hashCode() ?: 0
        // Booleans hash to 1231 or 1237. For example, no group, false and no highlight give 0,
        // then 1237, then 1237*31 = 38347.
        result = result * 31 + this.isSingleCategoryGroupInMenu.hashCode()
        result = result * 31 + (this.highlightedCategoryId?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === (other)) return true else
        if (!((other is MenuDestination))) return false else
        if (!((this.categoryGroup == other.categoryGroup))) return false else
        if (!((this.isSingleCategoryGroupInMenu == other.isSingleCategoryGroupInMenu))) return false else
        if (!((this.highlightedCategoryId == other.highlightedCategoryId))) return false
        return true
    }

    public override fun toString(): String {
        return "Menu(categoryGroup=" + this.categoryGroup?.id + ", isSingleCategoryGroupInMenu=" + this.isSingleCategoryGroupInMenu + ")"
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        val group: MenuCategoryGroup? = this.categoryGroup
        // Parcel data is positional: a 0/1 presence flag comes before the group, then the boolean
        // as an int, then the nullable string. A reader must take them in that order.
        if ((group == null)) run {
            dest.writeInt(0)
        } else
        run {
            dest.writeInt(1)
            group.writeToParcel((dest), (flags))
        }
        val isSingle = ((this.isSingleCategoryGroupInMenu))
        dest.writeInt((if ((isSingle)) 1 else 0))
        dest.writeString(this.highlightedCategoryId)
    }

    public companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<MenuDestination> = MultiParcelableCreator<MenuDestination>(9)

    }

}
