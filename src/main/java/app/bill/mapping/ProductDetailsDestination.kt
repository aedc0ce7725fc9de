/*
 * Describes the product details screen: the product, two display flags, up to two shared views
 * held in ViewRef holders, and an optional order item being edited. The navigator reads these to
 * build the details fragment, taking the views out of their holders. It also uses the destination
 * as a cache and back-stack key, so equals and hashCode cover every field, the view holders
 * included.
 */
package app.bill.mapping

import android.os.Parcel
import android.os.Parcelable

import menu.product.CustomisableProduct
import app.parcel.MultiParcelableCreator
import app.bill.ui.ViewRef

import com.dorvono.peppersdk.model.order.OrderV4Item

public class ProductDetailsDestination public constructor(
    public val product: CustomisableProduct,
    public val showVariantsIfAvailable: Boolean,
    public val fromRecommendation: Boolean,
    public val productImageView: ViewRef?,
    public val productTextView: ViewRef?,
    public val editRef: OrderV4Item?,
) : CategoryFilter {

    /**
     * Because both ViewRef fields are part of hash and equality, how ViewRef implements those
     * decides whether a destination with new view holders matches an older one.
     */
    public override fun hashCode(): Int {
        var result = this.product.hashCode()
        result = result * 31 + this.showVariantsIfAvailable.hashCode()
        result = result * 31 + this.fromRecommendation.hashCode()
        result = result * 31 + (this.productImageView?.hashCode() ?: 0)
        result = result * 31 + (this.productTextView?.hashCode() ?: 0)
        result = result * 31 + (this.editRef?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === (other)) return true else
        if (!((other is ProductDetailsDestination))) return false else
        if (!((this.product == other.product))) return false else
        if (!((this.showVariantsIfAvailable == other.showVariantsIfAvailable))) return false else
        if (!((this.fromRecommendation == other.fromRecommendation))) return false else
        if (!((this.productImageView == other.productImageView))) return false else
        if (!((this.productTextView == other.productTextView))) return false else
        if (!((run {
               // Both null counts as equal, and exactly one null as unequal. Otherwise the two
               // order items are compared with equals.
               val ownEditRef: OrderV4Item? = this.editRef
               if ((ownEditRef == null)) {
                  val otherEditRef: OrderV4Item? = other.editRef
                  (otherEditRef == null)
               } else if ((other.editRef != null)) {
                  val otherEditRef: OrderV4Item? = other.editRef
                  (ownEditRef == otherEditRef)
               } else false
            }))) return false
        return true
    }

    public override fun toString(): String {
        val product: CustomisableProduct = this.product
        // Shows only ids and presence flags, not the product, the views or the order item
        // themselves.
        return "ProductDetails(product=(id=" + product.productId + ", catId=" + product.categoryId + "), showVariantsIfAvailable=" + this.showVariantsIfAvailable + ", fromRecommendation=" + this.fromRecommendation + ", productImageView=" + (this.productImageView != null) + ", productTextView=" + (this.productTextView != null) + ", isEdit=" + (this.editRef != null) + ")"
    }

    public override fun describeContents(): Int {
        return 0
    }

    // the shared views are not written to the parcel
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // The order is the product, the two flags as 0/1 ints, then a 0/1 presence flag followed
        // by the Serializable order item. A reader must follow this order, and the views cannot be
        // restored from the parcel.
        this.product.writeToParcel((dest), (flags))
        dest.writeInt(((if ((this.showVariantsIfAvailable)) 1 else 0)))
        dest.writeInt(((if ((this.fromRecommendation)) 1 else 0)))
        val editRef: OrderV4Item? = this.editRef
        if ((editRef == null)) run {
            dest.writeInt(0)
        } else
        run {
            dest.writeInt(1)
            dest.writeSerializable((editRef))
        }
    }

    public companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductDetailsDestination> = MultiParcelableCreator<ProductDetailsDestination>(11)

    }

}
