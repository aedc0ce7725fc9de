/*
 * Wraps one order item in a Parcelable value, so it can be put in a Bundle or Intent.
 */
package modifier.edit

import android.os.Parcelable
import com.dorvono.peppersdk.model.order.OrderV4Item
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditReferenceData(
    val originalItem: OrderV4Item
) : Parcelable
