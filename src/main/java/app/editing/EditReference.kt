package app.editing

import android.os.Parcelable
import com.dorvono.peppersdk.model.order.OrderV4Item
import kotlinx.parcelize.Parcelize

/**
 * The basket line the product details screen was opened to edit. It travels in the screen's
 * arguments and saved state under "editRef"; without one the screen adds a new line.
 */
@Parcelize
data class EditReference(
    /** The basket line as it was before editing: its quantity starts the counter. */
    val item: OrderV4Item
) : Parcelable
