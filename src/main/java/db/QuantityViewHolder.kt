/*
 * Holds a quantity-stepper row. It exposes the counter, the plus and minus buttons, the image, the
 * details and the title by casting the binding to QuantityOptionBinding, so it must be built with
 * the quantity inflater or each getter fails its cast.
 */
package db

import app.databinding.QuantityOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.robinhood.ticker.TickerView

class QuantityViewHolder(
    group: ViewGroup,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> Any): BaseOptionViewHolder(group, inflater){

    /**
     * Quantity rows have no checkbox. Returning null makes the adapter's optional calls on the
     * compound button do nothing for these rows.
     */
    override fun getCompoundButton(): CompoundButton? {
        return null
    }

    override fun getImage(): ShapeableImageView {
        return (binding as QuantityOptionBinding).image
    }

    override fun getMinusButton(): ImageView {
        return (binding as QuantityOptionBinding).minusButton
    }

    override fun getPlusButton(): ImageView {
        return (binding as QuantityOptionBinding).plusButton
    }

    override fun getCounter(): TickerView {
        return (binding as QuantityOptionBinding).counterTv
    }

    override fun getDetails(): PepperTextView {
        return (binding as QuantityOptionBinding).details
    }

    override fun getTitleView(): TextView {
        return (binding as QuantityOptionBinding).title
    }
}
