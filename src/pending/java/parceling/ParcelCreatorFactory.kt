package parceling

import android.os.Parcel
import android.os.Parcelable
import app.checkout.FreePayment
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard

/**
 * R8-merged Parcelable.Creator of the checkout's payment methods, told apart by [kind]:
 * 23 PaymentCard, 24 FreePayment, 25 GooglePayPayment. Each branch reads the fields in the order
 * that class's writeToParcel wrote them; the two objects wrote a constant 1 and read back as the
 * single instance.
 */
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val result: Any = when (kind) {
            23 -> {
                // Written as iconRes, name, then expired as 1 or 0.
                val iconRes = parcel.readInt()
                val name = parcel.readString() ?: ""
                PaymentCard(name, iconRes, parcel.readInt() != 0)
            }
            24 -> {
                parcel.readInt()
                FreePayment
            }
            25 -> {
                parcel.readInt()
                GooglePayPayment
            }
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val componentType: Class<*> = when (kind) {
            23 -> PaymentCard::class.java
            24 -> FreePayment::class.java
            25 -> GooglePayPayment::class.java
            else -> Any::class.java
        }
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<T?>
    }
}
