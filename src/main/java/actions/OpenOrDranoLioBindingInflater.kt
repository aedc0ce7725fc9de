/*
 * Inflates the fragment's layout and builds its binding from eleven child lookups, ten of which
 * are passed to the binding constructor in the order found. Each lookup runs only after the
 * previous one succeeded, and a running id records which lookup is current, so the first missing
 * view ends the chain. When every view is present the binding is returned at once; otherwise
 * control falls through to one error path that turns that id into a resource name and throws.
 */
package actions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentOpenOrDranoLioBinding
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView

/**
 * Inflates [FragmentOpenOrDranoLioBinding], failing with the resource name of the
 * first required child view that is missing from the layout.
 */
object OpenOrDranoLioBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOpenOrDranoLioBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentOpenOrDranoLioBinding {
        // Inflating with attachToParent false and adding the root by hand keeps the returned value
        // the inflated root itself; when attachToParent is true, parent must be non-null or the !!
        // throws NullPointerException before any lookup runs.
        val root = inflater.inflate(2131558510, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is set before each lookup so that, on falling through, it holds the one that failed:
        // if the container, first text and first card are found but the first LinearLayout is not,
        // id is 2131362401 when the throw is reached.
        var id = 2131362286
        // This view is required but not passed to the binding; if it is missing, id still holds
        // its initial value at the throw.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, 2131362286) != null) {
            id = 2131362399
            val firstText = ViewBindings.findChildViewById<PepperTextView>(root, 2131362399)
            if (firstText != null) {
                id = 2131362400
                val firstCard = ViewBindings.findChildViewById<MaterialCardView>(root, 2131362400)
                if (firstCard != null) {
                    id = 2131362401
                    val firstLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362401)
                    if (firstLayout != null) {
                        id = 2131362404
                        val firstImage = ViewBindings.findChildViewById<ImageView>(root, 2131362404)
                        if (firstImage != null) {
                            id = 2131362405
                            val firstCardText = ViewBindings.findChildViewById<PepperTextView>(root, 2131362405)
                            if (firstCardText != null) {
                                id = 2131362563
                                val secondText = ViewBindings.findChildViewById<PepperTextView>(root, 2131362563)
                                if (secondText != null) {
                                    id = 2131362564
                                    val secondCard = ViewBindings.findChildViewById<MaterialCardView>(root, 2131362564)
                                    if (secondCard != null) {
                                        id = 2131362565
                                        val secondLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362565)
                                        if (secondLayout != null) {
                                            id = 2131362566
                                            val secondImage = ViewBindings.findChildViewById<ImageView>(root, 2131362566)
                                            if (secondImage != null) {
                                                id = 2131362567
                                                val secondCardText = ViewBindings.findChildViewById<PepperTextView>(root, 2131362567)
                                                if (secondCardText != null) {
                                                    // The cast requires the layout's root to be a
                                                    // FrameLayout; any other root type raises
                                                    // ClassCastException here, after all child lookups
                                                    // succeeded.
                                                    return FragmentOpenOrDranoLioBinding(
                                                        root as FrameLayout,
                                                        firstText,
                                                        firstCard,
                                                        firstLayout,
                                                        firstImage,
                                                        firstCardText,
                                                        secondText,
                                                        secondCard,
                                                        secondLayout,
                                                        secondImage,
                                                        secondCardText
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
        // getResourceName gives the package:type/entry form, so the message names the missing view
        // rather than a bare number; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
