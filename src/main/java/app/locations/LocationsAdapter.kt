/*
 * Shows summarised locations as list rows. onCreateViewHolder styles each new row once with the
 * colorizer's text colours and tint. onBindViewHolder runs on every bind and fills in the
 * distance, address, name and favourite mark and sets a click listener. It hides any part that has
 * no data, so a recycled row does not keep old values.
 */
package app.locations

import android.content.res.ColorStateList
import android.view.ViewGroup
import app.action.ActionHandler
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.flows.ActionClickListener
import app.location.summary.SummarisedLocationData
import app.recycler.BaseListAdapter
import app.response.AppUtils
import app.ui.theme.ViewColorizer

class LocationsAdapter(
    val themeHelper: ViewColorizer,
    val configDataManager: ConfigDataManager,
    val actionHandler: ActionHandler,
) : BaseListAdapter<SummarisedLocationData, LocationViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * One diff callback serves every instance of this adapter and is cast unchecked to the
         * item type.
         */
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ItemDiffCallback(5) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SummarisedLocationData>
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val item = getItem(position) as SummarisedLocationData
        val context = holder.itemView.context
        val location = item.location
        // The summary's distance takes precedence, and the location's own distance is used only
        // when that is null; with both null the distance row is hidden.
        var distance = item.distanceInMeters
        if (distance == null) {
            distance = location.distance
        }
        val distanceLayout = holder.distanceLayout
        if (distance != null) {
            AppUtils.setVisibleOrGone(distanceLayout, true)
            // Example: a distance of 0.05 scales to 50, which is below 80, so a fixed string is
            // shown; 0.2 scales to 200 and goes through FormatUtils.formatDistance instead.
            val scaledDistance = distance * 1000
            val distanceText = holder.distanceText
            if (scaledDistance < 80.0) {
                distanceText.setText(context.resources.getString(2131952512))
            } else {
                distanceText.setText(FormatUtils.formatDistance(distance, configDataManager))
            }
        } else {
            AppUtils.setVisibleOrGone(distanceLayout, false)
        }
        val address = location.address
        val fullAddress = address?.fullAddress
        val addressText = holder.addressText
        // A blank address counts as missing: the text is cleared as well as hidden.
        if (fullAddress != null && !fullAddress.isBlank()) {
            addressText.setText(location.address?.fullAddress)
            AppUtils.setVisibleOrGone(addressText, true)
        } else {
            addressText.setText(null)
            AppUtils.setVisibleOrGone(addressText, false)
        }
        val title = location.title
        holder.nameText.setText(title)
        AppUtils.setVisibleOrGone(holder.checkView, item.isFavourite)
        // The listener is replaced on every bind so a recycled row reports the location it now
        // shows.
        holder.itemView.setOnClickListener(ActionClickListener(this,
            16,
            location))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): LocationViewHolder {
        val holder = LocationViewHolder(group)
        val colorizer = themeHelper
        colorizer.applyTextViewColors(holder.nameText)
        colorizer.applyTextViewColors(holder.addressText)
        colorizer.applyTextViewColors(holder.distanceText)
        // The pin and check icons share the palette's tint colour, applied once per holder rather
        // than on each bind.
        val pinTint = ColorStateList.valueOf(colorizer.palette.tintColor)
        holder.pinView.setImageTintList(pinTint)
        val checkTint = ColorStateList.valueOf(colorizer.palette.tintColor)
        holder.checkView.setImageTintList(checkTint)
        return holder
    }
}
