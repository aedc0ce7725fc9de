package parceling

import android.os.Parcel
import android.os.Parcelable
import app.checkout.FreePayment
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard

/**
 * R8-merged Parcelable.Creator (each model casts it to its own Creator type) of the checkout's payment methods, told apart by [kind]:
 * 23 PaymentCard, 24 FreePayment, 25 GooglePayPayment. Each branch reads the fields in the order
 * that class's writeToParcel wrote them; the two objects wrote a constant 1 and read back as the
 * single instance.
 */
class ParcelCreatorFactory(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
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
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        val componentType: Class<*> = when (kind) {
            23 -> PaymentCard::class.java
            24 -> FreePayment::class.java
            25 -> GooglePayPayment::class.java
            else -> Any::class.java
        }
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
    }
}
