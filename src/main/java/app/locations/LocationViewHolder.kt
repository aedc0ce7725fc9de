/*
 * Row holder for the locations list: the base class inflates the row through
 * RvItemLocationInflater, and these fields expose the bound views so the adapter can style and
 * fill them directly.
 */
package app.locations

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.RvItemLocationBinding
import app.recycler.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView

class LocationViewHolder(
    group: ViewGroup,
) : BaseViewHolder<RvItemLocationBinding>(group,
    RvItemLocationInflater.INFLATER) {
    val nameText: PepperTextView = binding.nameText
    val addressText: PepperTextView = binding.addressText
    val distanceText: PepperTextView = binding.distanceText
    val pinView: ImageView = binding.pinView
    val distanceLayout: LinearLayout = binding.distanceLayout
    val checkView: ImageView = binding.checkView
}
