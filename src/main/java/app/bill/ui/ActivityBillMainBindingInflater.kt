/*
 * Builds the view binding for the bill screen by inflating its layout, fetching each required
 * child view by ID and passing them all to the binding's constructor. The singleton is itself a
 * function from LayoutInflater to binding, so it can be passed wherever such a factory is
 * expected. Every lookup fails fast: a missing view throws a NullPointerException naming the
 * missing resource. A layout edit that drops or renames an ID therefore fails on the first
 * inflation instead of leaving a null field for later. The layout's root doubles as the
 * swipe-to-refresh container and is passed both as the binding root and as its own field.
 */
package app.bill.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import app.databinding.ActivityBillMainBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

object ActivityBillMainBindingInflater : (LayoutInflater) -> ActivityBillMainBinding
{
  override fun invoke(inflater: LayoutInflater): ActivityBillMainBinding	{
    // Inflated with no parent and without attaching, so the root's layout attributes are not
    // resolved against any container, and the caller must add the root to a window or parent
    // itself.
    val root = inflater.inflate(R.layout.activity_bill_main, null, false)
    // findChildViewById searches the root's descendants; the elvis turns a null result into an
    // exception whose message carries the ID's full resource name.
    val backButton: AppCompatImageView = ViewFinder.findChildViewById(root, R.id.back_button)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.back_button)))
    val bottomLayout: LinearLayout = ViewFinder.findChildViewById(root, R.id.bottom_layout)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.bottom_layout)))
    val appbar: AppBarLayout = ViewFinder.findChildViewById(root, R.id.appbar)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.appbar)))
    val cardViewAdditionalInfo: MaterialCardView = ViewFinder.findChildViewById(root, R.id.card_view_additional_info)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.card_view_additional_info)))
    val cardViewBackground: View = ViewFinder.findChildViewById(root, R.id.card_view_background)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.card_view_background)))
    val checkoutFragmentContainer: FragmentContainerView = ViewFinder.findChildViewById(root, R.id.checkout_fragment_container)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.checkout_fragment_container)))
    val chooseItems: PepperTextView = ViewFinder.findChildViewById(root, R.id.choose_items)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.choose_items)))
    val closeButton: CustomFontTextView = ViewFinder.findChildViewById(root, R.id.close_button)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.close_button)))
    val floatingCheckoutButton: FloatingActionButton = ViewFinder.findChildViewById(root, R.id.floating_checkout_button)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.floating_checkout_button)))
    val genericError: PepperTextView = ViewFinder.findChildViewById(root, R.id.generic_error)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.generic_error)))
    val innerChild: ConstraintLayout = ViewFinder.findChildViewById(root, R.id.innerChild)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.innerChild)))
    // No lookup here: the root itself must be a SwipeRefreshLayout, otherwise this cast throws
    // ClassCastException instead of the NullPointerException used for the children.
    val swipeLayout: SwipeRefreshLayout = root as SwipeRefreshLayout
    val totalAmount: PepperTextView = ViewFinder.findChildViewById(root, R.id.total_amount)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.total_amount)))
    val toWallet: CustomFontTextView = ViewFinder.findChildViewById(root, R.id.to_wallet)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.to_wallet)))
    val toolbar: Toolbar = ViewFinder.findChildViewById(root, R.id.toolbar)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar)))
    val recycler: RecyclerView = ViewFinder.findChildViewById(root, R.id.recycler)
			?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.recycler)))
    // Arguments are positional, so their order must match the binding constructor's parameter
    // order; swipeLayout appears first as the root and again as the named field.
    return ActivityBillMainBinding(swipeLayout, backButton, bottomLayout, appbar, cardViewAdditionalInfo, cardViewBackground, checkoutFragmentContainer, chooseItems, closeButton, floatingCheckoutButton, genericError, innerChild, swipeLayout, totalAmount, toWallet, toolbar, recycler)
  }
}
