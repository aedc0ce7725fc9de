/*
 * Rebuilds two checkout models from parcels through one shared Creator: the kind fixes the class,
 * createFromParcel reads the fields in write order, and newArray types the array for that class.
 */
package app.intent

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.checkout.CheckoutAward
import app.checkout.CheckoutTip
import app.lambdas.TipScheme

/**
 * R8-merged Parcelable.Creator of the checkout models, told apart by [kind]:
 * 22 CheckoutAward, 26 CheckoutTip. Each branch reads the fields in the order that class's
 * writeToParcel wrote them.
 */
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val result: Any = when (kind) {
            // Reads three strings, an int, then three doubles; a null string becomes empty.
            22 -> CheckoutAward(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
            )
            26 -> {
                val value = parcel.readDouble()
                val loader = ParcelCreatorFactory::class.java.classLoader
                // From API 33 the typed overload is used; older releases use the deprecated one.
                val scheme: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    parcel.readParcelable(loader, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    parcel.readParcelable(loader)
                }
                // The scheme is cast to TipScheme, so a parcelled scheme of another class throws
                // ClassCastException.
                CheckoutTip(value, scheme as TipScheme, parcel.readString() ?: "")
            }
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val componentType: Class<*> = when (kind) {
            22 -> CheckoutAward::class.java
            26 -> CheckoutTip::class.java
            else -> Any::class.java
        }
        // Builds the array with the kind's class as its component type, so a cast to that class's
        // array type holds; unknown kinds get an Object array.
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<T?>
    }
}
