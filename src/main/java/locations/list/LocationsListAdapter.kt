/*
 * Shows paged venue search results as venue rows, category dividers and dummy rows for selected
 * venues. getItemViewType picks a type per item, and onCreateViewHolder builds and themes the
 * matching holder once. It also wires click listeners that look up the item through itemAt at
 * click time. onBindViewHolder then fills a venue row from its SummarisedLocationData. Pages
 * arrive through PagingDataAdapter and are compared with DIFF_CALLBACK.
 */
package locations.list

import android.content.res.ColorStateList
import android.util.Pair
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.util2.DrawableUtils
import app.extensions.dpToPx
import app.extensions.setVisibleOrGone
import app.location.summary.LocationsListData
import app.location.summary.LocationsListData.CategoryDivider
import app.location.summary.SummarisedLocationData
import app.locations2.ActionResources
import app.locations2.LocationMenuCallbacks
import app.locations2.MapLocationCallbacks
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import app.util3.NamedValue
import com.elnono.tenants.tenantname.R
import java.text.DateFormat
import java.util.Calendar

/**
 * Each callback may be null, and then that gesture does nothing. They are public so the click
 * listeners can reach them.
 */
class LocationsListAdapter(
    private val themeHelper: ViewColorizer,
    private val unitFormatter: ConfigDataManager,
    val onLocationClick: MapLocationCallbacks?,
    val onDetailsClick: MapLocationCallbacks?,
    val onDirectionsClick: MapLocationCallbacks?,
    val onLocationLongClick: LocationMenuCallbacks?,
) : PagingDataAdapter<LocationsListData, LocationViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = ItemDiffCallback(8) as DiffUtil.ItemCallback<LocationsListData>
    }

    /** The row at [position]; null while its page is not loaded. The click listeners read it. */
    fun itemAt(position: Int): LocationsListData? = getItem(position)

    /**
     * A category divider gets type 1, a selected item gets type 2, a dummy row, and any other item
     * gets type 0, a full picker row.
     * A null item throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemAt(position) ?: throw IllegalArgumentException("Unsupported data")
        if (item is CategoryDivider) return 1
        // Any row that is not a divider must be a SummarisedLocationData, or this cast throws.
        val data = item as SummarisedLocationData

        return when (data.selected) {
            true -> 2
            false -> 0
        }
    }

    /**
     * Only venue rows are filled here. The holder class must match the item at position, which
     * holds when the holder was created for the type getItemViewType gave.
     */
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) = when (holder) {
        is PickerViewHolder -> {
            val location = itemAt(position) as SummarisedLocationData
            val context = holder.itemView.context

            val distanceView = holder.distanceView

            // distanceInMeters holds the km figure times 1000 and is divided back to km for
            // formatting. For example, 0.05 km arrives as 50, falls under 80 and shows the pick-up
            // text, while 1.2 km arrives as 1200 and is formatted from 1.2.
            location.distanceInMeters.let { distance ->
                if (distance != null) {
                    distanceView.setVisibleOrGone(true)
                    if (distance < 80.0) {
                        distanceView.text = context.resources.getString(R.string.pick_up_at_location_v2)
                    }
                    else {
                        distanceView.text = ActionResources.formatDistance(distance / 1000, unitFormatter)
                    }
                }
                else {
                    distanceView.setVisibleOrGone(false)
                }
            }

            // mutate() gives this row its own copy of the drawable. The tint (the distance text
            // colour) and alpha 76 of 255, about 30%, therefore don't change other users of the
            // same drawable.
            val placeholderIcon = DrawableUtils.getDrawable(context, com.elnono.common.R.drawable.ic_location_auto_complete)?.mutate()?.apply {
                setTint(distanceView.textColors.defaultColor)
                alpha = 76
            }

            val iconUrl = location.location.mapPinIconUrl
            // A non-blank URL loads the pin icon at 30 dp converted to pixels, with the tinted
            // icon as both placeholder and fallback.
            if (iconUrl != null && !iconUrl.isBlank()) {
                val specifiedSize = 30F.dpToPx(context.resources).toInt()
                AppUtils.loadImage(
                    holder.imageView,
                    iconUrl,
                    placeholder = placeholderIcon,
                    fallback = placeholderIcon,
                    specifiedSize = specifiedSize,
                )
            }
            else {
                // Otherwise the view's image requests and bitmap are cleared and the placeholder
                // is set, so a recycled holder loses the icon of its previous venue.
                val imageView = holder.imageView
                ActionResources.imageRequests(imageView).clear()
                imageView.setImageBitmap(null)
                imageView.setImageDrawable(placeholderIcon)
            }

            val hoursView = holder.hoursView

            location.location.openingHours?.also { openingHours ->
                hoursView.setVisibleOrGone(true)

                val isOpenNow = openingHours.isOpenNow()
                var openingRange: Pair<Calendar, Calendar>? = null
                try {
                    val mInstance = Calendar.getInstance()
                    openingRange = openingHours.getOpeningRange(mInstance)
                }
                catch (e: Exception) {
                    // Without a range the hours for the current day are shown
                }

                // With a range, time reads as start and end in the locale's short time format,
                // such as "9:00 AM - 5:00 PM". Without one, it is whatever getHoursForDay returns
                // for today's DAY_OF_WEEK (1 for Sunday to 7 for Saturday).
                var time: String? = null
                openingRange?.let {

                    val startTime = DateFormat.getTimeInstance(
                        DateFormat.SHORT,
                    ).format(it.first.time)

                    val endTime = DateFormat.getTimeInstance(
                        DateFormat.SHORT,
                    ).format(it.second.time)

                    time = "$startTime - $endTime"
                } ?: run {
                    time = openingHours.getHoursForDay((Calendar.getInstance()).get(Calendar.DAY_OF_WEEK))
                }

                val string = when (isOpenNow) {
                    true -> R.string.pick_up_at_location_open_hours_v2
                    false -> R.string.pick_up_at_location_closed_v2
                }

                when {
                    !time.isNullOrBlank() -> {

                        // A time of "closed", in any letter case, fills the placeholder with
                        // nothing, then trims spaces and parentheses from both ends. Any other
                        // time is filled in and whitespace-trimmed.
                        if (time.equals("closed", true)) {
                            holder.itemView.resources.getString(
                                string,
                                NamedValue("time", ""),
                            ).trim(' ', ')', '(')
                        }
                        else {
                            holder.itemView.resources.getString(
                                string,
                                NamedValue("time", "$time"),
                            ).trim().toString()
                        }
                    }
                    else -> null
                }.also { text ->
                    hoursView.text = text
                }

                // A null or empty result leaves the view with no text, so it is hidden.
                hoursView.text.also { text ->
                    hoursView.setVisibleOrGone(text.isNotEmpty())
                }
            } ?: run {
                hoursView.setVisibleOrGone(false)
            }

            val phoneNumber = location.location.getPhone()

            holder.subtitleView.also { view ->
                if (phoneNumber != null && !phoneNumber.isBlank()) {
                    view.text = phoneNumber
                    view.setVisibleOrGone(true)
                }
                else {
                    view.setVisibleOrGone(false)
                }
            }

            // Tags text is never set here. The view shows only when geo is non-null and the view
            // already holds non-blank text.
            location.location.geo.let { cuisines ->
                holder.tagsView.apply {
                    setVisibleOrGone(cuisines != null && !text.isNullOrBlank())
                }
            }

            location.location.title.also { title ->
                holder.titleView.text = title
            }

            holder.favouriteIcon.setVisibleOrGone(location.isFavourite)
        }
        is DividerViewHolder -> {
            // This only checks the item type, and a non-divider item makes the cast throw.
            itemAt(position) as CategoryDivider
            Unit
        }
        is DummyViewHolder -> Unit
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Theming and listeners are set once per holder here, not per bind. Because the listeners look
     * up the position at click time, a recycled holder needs no rewiring.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder = when (viewType) {
        0 -> PickerViewHolder(parent).apply {
            themeHelper.applyTextViewColors(titleView)
            themeHelper.applyTextViewColors(hoursView)
            themeHelper.applyTextViewColors(distanceView)
            themeHelper.applyTextAccentColors(tagsView)
            themeHelper.applyTextAccentColors(subtitleView)
            favouriteIcon.imageTintList = ColorStateList.valueOf(themeHelper.getPalette().primaryColor)
            iconView.imageTintList = ColorStateList.valueOf(themeHelper.getPalette().primaryColor)
            // Row, tags and subtitle clicks use types 0, 1 and 2, which reach the location,
            // details and directions callbacks.
            itemView.setOnClickListener(LocationItemClickListener(this@LocationsListAdapter, this, 0))
            itemView.setOnLongClickListener(LocationItemLongClickListener(this@LocationsListAdapter, this))
            tagsView.setOnClickListener(LocationItemClickListener(this@LocationsListAdapter, this, 1))
            subtitleView.setOnClickListener(LocationItemClickListener(this@LocationsListAdapter, this, 2))
        }
        // Type 2 gets a dummy holder that onBindViewHolder leaves untouched.
        2 -> DummyViewHolder(parent, DummyBindingInflater.INSTANCE)
        1 -> DividerViewHolder(parent).apply {
            themeHelper.applyTextSecondaryColors(textView)
        }
        else -> throw IllegalArgumentException("Unsupported view type $viewType")
    }
}
