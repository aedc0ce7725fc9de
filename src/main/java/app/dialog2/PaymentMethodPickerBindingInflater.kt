/*
 * Builds DialogPaymentMethodPickerBinding from the inflated payment-method picker layout by
 * resolving sixteen child views one at a time in a fixed nested chain. Each step sets id before
 * its lookup, so the first missing view stops the chain, and its resource name goes into the
 * NullPointerException thrown at the end. One child is wrapped in a CropImageBinding instead of
 * being passed directly. One image view is checked for presence but not stored in the binding.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.CropImageBinding
import app.databinding.DialogPaymentMethodPickerBinding
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView

object PaymentMethodPickerBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogPaymentMethodPickerBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): DialogPaymentMethodPickerBinding {
        // The view is inflated unattached and addView is called afterwards, so view stays the root
        // in both cases; with attachToParent true and a null group, the !! throws before any
        // lookup runs.
        val view = inflater.inflate(2131558473, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        // For example, if savedCardIcon is absent, id still holds the value assigned just before
        // that lookup, and the exception message reports that view's resource name.
        var id = 2131361881
        val addCardLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131361881)
        if (addCardLayout != null) {
            id = 2131361882
            val addCardIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361882)
            if (addCardIcon != null) {
                id = 2131361883
                val addCardText = ViewBindings.findChildViewById<PepperTextView>(view, 2131361883)
                if (addCardText != null) {
                    id = 2131362022
                    val divider = ViewBindings.findChildViewById<View>(view, 2131362022)
                    if (divider != null) {
                        id = 2131362367
                        val badgeView = ViewBindings.findChildViewById<View>(view, 2131362367)
                        if (badgeView != null) {
                            // This view is cast to MaterialCardView, so a view of another type at
                            // this id throws ClassCastException instead of the missing-view
                            // exception.
                            val badgeCard = badgeView as MaterialCardView
                            // The same card is passed as both the root and the cardView of
                            // CropImageBinding; PaymentMethodPickerDialog reads it back as
                            // cardView to toggle the expiry badge.
                            val expiredBadge = CropImageBinding(badgeCard, badgeCard, 0)
                            id = 2131362622
                            val savedCardLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362622)
                            if (savedCardLayout != null) {
                                id = 2131362624
                                val savedCardIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362624)
                                if (savedCardIcon != null) {
                                    id = 2131362625
                                    val savedCardText = ViewBindings.findChildViewById<PepperTextView>(view, 2131362625)
                                    if (savedCardText != null) {
                                        id = 2131362626
                                        val googlePayLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362626)
                                        if (googlePayLayout != null) {
                                            id = 2131362627
                                            // This image must exist, but it is not kept, so the
                                            // binding gets only this row's layout and text.
                                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362627) != null) {
                                                id = 2131362628
                                                val googlePayText = ViewBindings.findChildViewById<PepperTextView>(view, 2131362628)
                                                if (googlePayText != null) {
                                                    id = 2131362638
                                                    val contentCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362638)
                                                    if (contentCard != null) {
                                                        id = 2131362969
                                                        val titleText = ViewBindings.findChildViewById<PepperTextView>(view, 2131362969)
                                                        if (titleText != null) {
                                                            id = 2131363005
                                                            val expiredCardLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363005)
                                                            if (expiredCardLayout != null) {
                                                                id = 2131363006
                                                                val expiredCardIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363006)
                                                                if (expiredCardIcon != null) {
                                                                    id = 2131363007
                                                                    val expiredCardText = ViewBindings.findChildViewById<PepperTextView>(view, 2131363007)
                                                                    if (expiredCardText != null) {
                                                                        // Arguments follow the lookup order, with
                                                                        // expiredBadge in the badge's slot and the unstored
                                                                        // image left out; the root cast to LinearLayout runs
                                                                        // only after every lookup succeeded.
                                                                        return DialogPaymentMethodPickerBinding(
                                                                            view as LinearLayout, addCardLayout,
                                                                            addCardIcon, addCardText, divider, expiredBadge,
                                                                            savedCardLayout, savedCardIcon, savedCardText,
                                                                            googlePayLayout, googlePayText, contentCard,
                                                                            titleText, expiredCardLayout, expiredCardIcon,
                                                                            expiredCardText
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName resolves id against the
        // inflated view's resources to give the missing view's full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
