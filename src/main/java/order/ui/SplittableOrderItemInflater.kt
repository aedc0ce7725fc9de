/*
 * Inflates the split-order row layout and binds its five child views by id, the way generated view
 * binding would. It serves as the inflate function that SplittableOrderHolder passes to
 * BaseViewHolder. The lookups run in sequence, and a binding is returned only when all five views
 * are found. Otherwise an exception names the first missing view.
 */
package order.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.RvItemSplittableOrderItemBinding

object SplittableOrderItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemSplittableOrderItemBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RvItemSplittableOrderItemBinding {
        // Inflated unattached so that the row view itself is returned; attaching is done by hand
        // next, and a null parent with attaching requested throws.
        val view = inflater.inflate(R.layout.rv_item_splittable_order_item, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.price_view
        val priceView = ViewBindings.findChildViewById<TextView>(view, R.id.price_view)
        if (priceView != null) {
            id = R.id.description_view
            val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.description_view)
            if (descriptionView != null) {
                id = R.id.name_view
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.name_view)
                if (nameView != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (progressBar != null) {
                        id = R.id.thumbnail_view
                        val thumbnailView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.thumbnail_view)
                        if (thumbnailView != null) {
                            // The root view must be a LinearLayout, or this cast throws.
                            return RvItemSplittableOrderItemBinding(
                                view as LinearLayout,
                                priceView,
                                descriptionView,
                                nameView,
                                progressBar,
                                thumbnailView
                            )
                        }
                    }
                }
            }
        }
        // id still names the lookup that failed, for example description_view when price_view was
        // found but description_view was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
