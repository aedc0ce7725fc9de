/*
 * Inflates the bill-user row layout and wraps it in RvItemBillUserBinding, in the three-argument
 * inflater shape that BaseViewHolder accepts.
 */
package app.order.users

import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.RvItemBillUserBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView

object BillUserBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemBillUserBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): RvItemBillUserBinding {
        // The layout is inflated unattached so that the row root, not the parent, is returned, and
        // it is added to the parent only when asked.
        val root = inflater.inflate(R.layout.rv_item_bill_user, viewGroup, false)
        if (attachToRoot) {
            // A null viewGroup with attachToRoot set to true throws here.
            viewGroup!!.addView(root)
        }
        // If the layout has no userIv child, this throws with that id's resource name.
        val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.userIv)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.userIv)}")
        return RvItemBillUserBinding(root as MaterialCardView, imageView)
    }
}
