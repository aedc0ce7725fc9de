package locations.list

import android.view.View
import app.location.summary.SummarisedLocationData

/**
 * Sends a row click to one adapter callback chosen by clickType: 0 is location, 1 is details, and
 * any other value is directions.
 */
class LocationItemClickListener(
    private val adapter: LocationsListAdapter,
    private val holder: PickerViewHolder,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // The position is read when the click happens, so a row that has moved resolves to its
            // current item.
            0 -> adapter.onLocationClick?.invoke((adapter.itemAt(holder.bindingAdapterPosition) as SummarisedLocationData).location)
            1 -> adapter.onDetailsClick?.invoke((adapter.itemAt(holder.bindingAdapterPosition) as SummarisedLocationData).location)
            else -> adapter.onDirectionsClick?.invoke((adapter.itemAt(holder.bindingAdapterPosition) as SummarisedLocationData).location)
        }
    }
}
