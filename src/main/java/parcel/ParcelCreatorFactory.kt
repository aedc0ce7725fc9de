package parcel

import android.os.Parcel
import android.os.Parcelable
import app.basket2.RecentOrder
import app.basket2.RecentOrderItem
import app.basket2.TimeSlot
import java.util.Calendar
import java.util.Date
import menu.product.CustomisableProduct

/**
 * R8-merged Parcelable.Creator (each model casts it to its own Creator type) of the ordering models, told apart by [kind]: 24 RecentOrder,
 * 25 RecentOrderItem, 26 TimeSlot. Each branch reads the fields in the order that class's
 * writeToParcel wrote them.
 */
class ParcelCreatorFactory(private val kind: Int) : Parcelable.Creator<Any> {

    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any {
        val result: Any = when (kind) {
            24 -> {
                val date = parcel.readSerializable() as Date
                // The item count comes first, then each item inline.
                val count = parcel.readInt()
                val products = ArrayList<RecentOrderItem>(count)
                repeat(count) { products.add(readRecentOrderItem(parcel)) }
                RecentOrder(date, products)
            }
            25 -> readRecentOrderItem(parcel)
            26 -> TimeSlot(
                parcel.readSerializable() as Calendar,
                parcel.readSerializable() as Calendar,
                parcel.readInt()
            )
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        return result
    }

    private fun readRecentOrderItem(parcel: Parcel): RecentOrderItem {
        val product = CustomisableProduct.CREATOR.createFromParcel(parcel)
        return RecentOrderItem(product, parcel.readInt())
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        val componentType: Class<*> = when (kind) {
            24 -> RecentOrder::class.java
            25 -> RecentOrderItem::class.java
            26 -> TimeSlot::class.java
            else -> Any::class.java
        }
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
    }
}
