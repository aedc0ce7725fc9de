package locations.list

import android.view.View
import app.location.summary.SummarisedLocationData

class LocationItemLongClickListener(
    private val adapter: LocationsListAdapter,
    private val holder: PickerViewHolder,
) : View.OnLongClickListener {

    /**
     * Returns false, leaving the long click unhandled, when no long-click callback is set.
     */
    override fun onLongClick(view: View): Boolean {
        return adapter.onLocationLongClick?.invoke((adapter.itemAt(holder.bindingAdapterPosition) as SummarisedLocationData).location, holder.titleView) as Boolean?
            ?: false
    }
}
