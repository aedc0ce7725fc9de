/*
 * Routes a picker-row click to one of the adapter's callbacks. It reads the holder's position at
 * click time, so a moved or recycled row reports its current venue.
 */
package locations.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.location.summary.SummarisedLocationData

class LocationItemClickListener(
    private val adapter: LocationsListAdapter,
    private val holder: PickerViewHolder,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val location = (adapter.itemAt(position) as SummarisedLocationData?)?.location ?: return
        // The adapter passes 0 for the whole row, 1 for tags and 2 for the subtitle, and 2 falls
        // through to directions.
        when (clickType) {
            0 -> adapter.onLocationClick?.invoke(location)
            1 -> adapter.onDetailsClick?.invoke(location)
            else -> adapter.onDirectionsClick?.invoke(location)
        }
    }
}
