/*
 * Serves both single-select and multi-select rows, and each getter picks the binding class to cast
 * to from type, so type has to match the inflater passed in. The stepper getters return null for
 * both kinds. This makes the adapter's counter styling skip these rows, and the plus and minus
 * buttons are handed to the styler as null.
 */
package db

import app.databinding.MultiSelectOptionBinding
import app.databinding.SingleSelectOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.robinhood.ticker.TickerView

// type 0 holds a multi-select binding, any other value a single-select binding
class SelectionViewHolder(
    group: ViewGroup,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> Any,
    val type: Int
) : BaseOptionViewHolder(group, inflater) {

    /**
     * Type 0 yields the multi-select checkbox and any other value yields the single-select radio
     * button. Both are returned as CompoundButton so the adapter can check and enable either one.
     */
    override fun getCompoundButton(): CompoundButton? {
        return when(type){
            0 -> (binding as MultiSelectOptionBinding).checkBox
            else -> (binding as SingleSelectOptionBinding).checkBox
        }
    }

    override fun getImage(): ShapeableImageView {
        return when(type){
            0 -> (binding as MultiSelectOptionBinding).image
            else -> (binding as SingleSelectOptionBinding).image
        }
    }

    override fun getMinusButton(): ImageView? {
        return when(type){
            0 -> null
            else -> null
        }
    }

    override fun getPlusButton(): ImageView? {
        return when(type){
            0 -> null
            else -> null
        }
    }

    override fun getCounter(): TickerView? {
        return when(type){
            0 -> null
            else -> null
        }
    }

    /**
     * Details and title exist in both layouts, so these getters never return null, unlike the
     * stepper getters above.
     */
    override fun getDetails(): PepperTextView {
        return when(type){
            0 -> (binding as MultiSelectOptionBinding).details
            else -> (binding as SingleSelectOptionBinding).details
        }
    }

    override fun getTitleView(): TextView {
        return when(type){
            0 -> (binding as MultiSelectOptionBinding).title
            else -> (binding as SingleSelectOptionBinding).title
        }
    }
}
