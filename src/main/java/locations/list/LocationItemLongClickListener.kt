/*
 * Passes a long-pressed row's venue and title view to the adapter's long-click callback and
 * returns its result. It returns false (unhandled) when the row has no position, isn't loaded, or
 * no callback is set.
 */
package locations.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.location.summary.SummarisedLocationData

class LocationItemLongClickListener(
    private val adapter: LocationsListAdapter,
    private val holder: PickerViewHolder,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        val location = (adapter.itemAt(position) as SummarisedLocationData?)?.location ?: return false
        return adapter.onLocationLongClick?.invoke(location, holder.titleView) as Boolean?
            ?: false
    }
}
