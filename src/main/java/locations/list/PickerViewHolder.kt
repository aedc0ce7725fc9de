/*
 * Holder for a full venue row. It inflates through PickerBindingInflater and exposes the binding's
 * views as fields. The adapter themes them and attaches listeners once in onCreateViewHolder, then
 * fills them on every bind.
 */
package locations.list

import android.view.ViewGroup
import app.databinding.RvItemLocationPickerBinding

class PickerViewHolder(parent: ViewGroup) : LocationViewHolder(parent, PickerBindingInflater.INSTANCE) {

    val titleView = (binding as RvItemLocationPickerBinding).title

    val hoursView = (binding as RvItemLocationPickerBinding).hours

    val distanceView = (binding as RvItemLocationPickerBinding).distance

    val imageView = (binding as RvItemLocationPickerBinding).image

    val tagsView = (binding as RvItemLocationPickerBinding).tags

    val subtitleView = (binding as RvItemLocationPickerBinding).subtitle

    val favouriteIcon = (binding as RvItemLocationPickerBinding).favourite

    val iconView = (binding as RvItemLocationPickerBinding).icon
}
