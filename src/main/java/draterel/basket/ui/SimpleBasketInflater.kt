/*
 * Inflates the basket layout and wraps its card, checkout content and toolbar in a
 * FragmentSimpleMpoBasketBinding. It has the same shape as a generated view-binding factory,
 * taking an inflater, a parent and an attach flag.
 */
package draterel.basket.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentSimpleMpoBasketBinding
import app.databinding.LargeFormBinding
import databinding.PreOrderActivityOc2AppBarBinding

/** A synthetic way to access the views in the layout file fragment_simple_mpo_basket.xml
*/
object SimpleBasketInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSimpleMpoBasketBinding> {

	override fun invoke(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSimpleMpoBasketBinding {
		// Inflation never attaches the view itself; the view is added by hand when attachToRoot is
		// true, which needs a non-null container or the !! throws.
		val rootView = layoutInflater.inflate(R.layout.fragment_simple_mpo_basket, container, false)
		if (attachToRoot) {
			container!!.addView(rootView)
		}
		return SimpleBasketInflater.bind(rootView)
	}

	fun bind(p0: View): FragmentSimpleMpoBasketBinding {
		// id always holds the last ID looked up, so the exception names the first view not found.
		// For example, if only the card exists, the message names inc_order_checkout_content.
		var id: Int
		id = R.id.card_basket
		val cardBasket = ViewBindings.findChildViewById<MaterialCardView>(p0, id)
		if (cardBasket != null) {
			id = R.id.inc_order_checkout_content
			val comboContent = ViewBindings.findChildViewById<View>(p0, id)
			if (comboContent != null) {
				val largeFormBinding = LargeFormBinding.bind(comboContent)
				id = R.id.toolbar_binding
				val toolbarContent = ViewBindings.findChildViewById<View>(p0, id)
				if (toolbarContent != null) {
					val toolbarBinding = PreOrderActivityOc2AppBarBinding.bind(toolbarContent)
					// The root must be a CoordinatorLayout, otherwise the cast throws.
					return FragmentSimpleMpoBasketBinding(p0 as CoordinatorLayout, cardBasket, largeFormBinding, toolbarBinding)
				}
			}
		}
		val resName = p0.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

}
