/*
 * Rebuilds several parcelable types from a Parcel through one Parcelable.Creator whose kind picks
 * the type. createFromParcel reads each type's fields back, and newArray makes an array typed for
 * that kind. readCredential is shared by the two credential kinds. The kind is fixed per instance,
 * so an instance always yields the same type; an unknown kind throws in createFromParcel but gives
 * an Object array in newArray.
 */
package app.parcel

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.bill.mapping.CheckoutDestination
import app.bill.mapping.MenuCategoryGroupsDestination
import app.bill.mapping.MenuDestination
import app.bill.mapping.ProductDetailsDestination
import app.bill.mapping.SearchDestination
import app.bill.mapping.SimpleCheckoutDestination
import app.bill.mapping.UndefinedDestination
import app.credential.EnterCredential
import app.credential.ResetPass
import app.credential.Undefined
import app.preorder.MenuCategoryGroup
import auth.login.Credential2
import com.dorvono.peppersdk.model.order.OrderV4Item
import kotlinx.parcelize.parcelableCreator
import menu.product.CustomisableProduct

/**
 * R8-merged Parcelable.Creator: one instance per parcelable class, told apart by [kind]. Each
 * branch reads back exactly what that class's writeToParcel wrote, in the same order.
 *
 * 5 EnterCredential, 6 ResetPass, 7 the reset step Undefined, 8 CheckoutDestination,
 * 9 MenuDestination, 10 MenuCategoryGroupsDestination, 11 ProductDetailsDestination,
 * 12 SearchDestination, 13 SimpleCheckoutDestination, 14 UndefinedDestination.
 */
class MultiParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        // Reads must follow the write order exactly: one read too many or too few shifts every
        // later field of the parcel.
        val result: Any = when (kind) {
            // EnterCredential takes the credential as read, null included.
            5 -> EnterCredential(readCredential(parcel))
            // A ResetPass is not rebuilt without its credential, so a null read throws here
            // instead of passing null on.
            6 -> ResetPass(readCredential(parcel) ?: throw IllegalStateException("ResetPass parcel without a credential"))
            7 -> {
                // The object writes a single 1 as its payload.
                parcel.readInt()
                Undefined
            }
            // The destination objects write a single 1; the object itself is the value.
            8 -> { parcel.readInt(); CheckoutDestination }
            9 -> {
                // A nonzero int marks a group that follows; zero means the group was absent and is
                // restored as null.
                val group = if (parcel.readInt() != 0) parcelableCreator<MenuCategoryGroup>().createFromParcel(parcel) else null
                val isSingle = parcel.readInt() != 0
                // The string comes last, after the flag, and may read back as null.
                MenuDestination(group, isSingle, parcel.readString())
            }
            10 -> { parcel.readInt(); MenuCategoryGroupsDestination }
            11 -> {
                // The product has no presence flag in front of it, so it is read unconditionally.
                val product = CustomisableProduct.CREATOR.createFromParcel(parcel)
                val showVariants = parcel.readInt() != 0
                val fromRecommendation = parcel.readInt() != 0
                @Suppress("DEPRECATION")
                val editRef = if (parcel.readInt() != 0) parcel.readSerializable() as OrderV4Item? else null
                // The shared-element view refs are never parcelled, so they come back as null.
                ProductDetailsDestination(product, showVariants, fromRecommendation, null, null, editRef)
            }
            12 -> { parcel.readInt(); SearchDestination }
            13 -> { parcel.readInt(); SimpleCheckoutDestination }
            14 -> { parcel.readInt(); UndefinedDestination }
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        // The cast to T is unchecked, so a mismatched T fails only where the caller uses the
        // value.
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val componentType: Class<*> = when (kind) {
            5 -> EnterCredential::class.java
            6 -> ResetPass::class.java
            7 -> Undefined::class.java
            8 -> CheckoutDestination::class.java
            9 -> MenuDestination::class.java
            10 -> MenuCategoryGroupsDestination::class.java
            11 -> ProductDetailsDestination::class.java
            12 -> SearchDestination::class.java
            13 -> SimpleCheckoutDestination::class.java
            14 -> UndefinedDestination::class.java
            else -> Any::class.java
        }
        // The array's runtime component type is the kind's class; for example, kind 9 with size 3
        // gives a MenuDestination array of three nulls.
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<T?>
    }

    private fun readCredential(parcel: Parcel): Credential2? {
        val loader = MultiParcelableCreator::class.java.classLoader
        // API 33 added the typed readParcelable and deprecated the old one; both look up the
        // credential class through this class's loader.
        val value: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            parcel.readParcelable(loader, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable(loader)
        }
        // A parcelable of another type makes this cast throw ClassCastException.
        return value as Credential2?
    }
}
