package db

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elnono.base.ui.custom_views.PepperTextView
import com.google.android.material.imageview.ShapeableImageView
import com.robinhood.ticker.TickerView

/**
 * Holder of a modifier option row. [binding] is the row's view binding, inflated into the parent
 * list (not attached) by the given inflater; each subclass reads its views from its own binding
 * class. Single- and multi-select rows have a check control and no quantity controls; quantity
 * rows the reverse.
 */
abstract class BaseOptionViewHolder(val binding: Any) : RecyclerView.ViewHolder((binding as ViewBinding).root) {

    constructor(group: ViewGroup, inflater: (LayoutInflater, ViewGroup, Boolean) -> Any) :
        this(inflater(LayoutInflater.from(group.context), group, false))

    /** The check box or radio button, or null on quantity rows. */
    abstract fun getCompoundButton(): CompoundButton?

    abstract fun getImage(): ShapeableImageView

    /** The minus button, or null on selection rows. */
    abstract fun getMinusButton(): ImageView?

    /** The plus button, or null on selection rows. */
    abstract fun getPlusButton(): ImageView?

    /** The chosen-count ticker, or null on selection rows. */
    abstract fun getCounter(): TickerView?

    abstract fun getDetails(): PepperTextView

    abstract fun getTitleView(): TextView
}
