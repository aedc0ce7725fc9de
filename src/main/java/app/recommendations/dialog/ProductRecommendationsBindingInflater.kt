/*
 * Inflates the product recommendations dialog layout and builds a
 * DialogProductRecommendationsBinding from it. The single invoke method inflates without
 * attaching, adds the root to the parent by hand if asked, then looks up seventeen child IDs under
 * the root in turn, stopping at the first missing one with a NullPointerException that names the
 * resource. Sixteen of the found views plus the root, cast to LinearLayout, go into the binding.
 * The object holds no state and is itself a function value with the inflate-style signature, so it
 * can be passed wherever such a function is expected.
 */
package app.recommendations.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.base.ui.custom_views.PlusMinusCounter
import com.elnono.tenants.tenantname.R
import app.databinding.DialogProductRecommendationsBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

object ProductRecommendationsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogProductRecommendationsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogProductRecommendationsBinding {
        // Passing false makes inflate return the layout's own root; with true it would return the
        // parent, and the child lookups and the LinearLayout cast below would then act on the
        // parent instead.
        val rootView = inflater.inflate(R.layout.dialog_product_recommendations, parent, false)
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise !! throws before
            // any lookup. The root is added before the lookups, so a later missing-view failure
            // leaves it attached to the parent.
            parent!!.addView(rootView)
        }
        val id1 = R.id.alternative
        // Every lookup has this shape. findChildViewById searches the root's descendants. The cast
        // to a nullable type lets a missing view fall through to the elvis branch, while a found
        // view of another class throws ClassCastException instead. For example, if no view has the
        // ID alternative, the message is the text below followed by a name of the form
        // package:id/alternative.
        val alternative = ViewBindings.findChildViewById<View>(rootView, id1) as TextView? ?: run {
            // The resource name is resolved only on this failure path, so a successful inflation
            // does no name lookups.
            val resourceName = rootView.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id2 = R.id.alternativeText
        val alternativeText = ViewBindings.findChildViewById<View>(rootView, id2) as PepperTextView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id2)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id3 = R.id.btnAddDesktop
        val btnAddDesktop = ViewBindings.findChildViewById<View>(rootView, id3) as PepperButton? ?: run {
            val resourceName = rootView.getResources().getResourceName(id3)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id4 = R.id.currencyDesktop
        val currencyDesktop = ViewBindings.findChildViewById<View>(rootView, id4) as PepperTextView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id4)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id5 = R.id.cvProdImg
        val cvProdImg = ViewBindings.findChildViewById<View>(rootView, id5) as MaterialCardView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id5)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val id6 = R.id.cvProductExitButtonDesktop

        val cvProductExitButtonDesktop = ViewBindings.findChildViewById<View>(rootView, id6) as AppCompatImageView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id6)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id7 = R.id.cvProductName
        val cvProductName = ViewBindings.findChildViewById<View>(rootView, id7) as PepperTextView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id7)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // Required to be present, but not kept in the binding
        val id8 = R.id.cvRecommendationNameTitle
        (ViewBindings.findChildViewById<View>(rootView, id8) as ConstraintLayout?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id8)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id9 = R.id.dBody
        val dBody = (ViewBindings.findChildViewById<View>(rootView, id9) as PepperTextView?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id9)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id10 = R.id.dContent
        val dContent = (ViewBindings.findChildViewById<View>(rootView, id10) as MaterialCardView?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id10)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id11 = R.id.desktopProductDesc
        val desktopProductDesc = (ViewBindings.findChildViewById<View>(rootView, id11) as TextView?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id11)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // desktopProductImage must be a ShapeableImageView, a narrower type than a plain image
        // view, so declaring another image view class under this ID in the layout breaks the cast.
        val id12 = R.id.desktopProductImage
        val desktopProductImage = (ViewBindings.findChildViewById<View>(rootView, id12) as ShapeableImageView?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id12)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id13 = R.id.desktopProductName
        val desktopProductName = (ViewBindings.findChildViewById<View>(rootView, id13) as TextView?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id13)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id14 = R.id.desktopProductQty
        val desktopProductQty = (ViewBindings.findChildViewById<View>(rootView, id14) as PlusMinusCounter?) ?: run {
            val resourceName = rootView.getResources().getResourceName(id14)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id15 = R.id.desktopRejectButton
        val desktopRejectButton = ViewBindings.findChildViewById<View>(rootView, id15) as PepperButton? ?: run {
            val resourceName = rootView.getResources().getResourceName(id15)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id16 = R.id.powerViewLabel
        // powerViewLabel and tvProdName must be declared in the layout as CustomFontTextView, or
        // the cast fails.
        val powerViewLabel = ViewBindings.findChildViewById<View>(rootView, id16) as CustomFontTextView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id16)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val id17 = R.id.tvProdName
        val tvProdName = ViewBindings.findChildViewById<View>(rootView, id17) as CustomFontTextView? ?: run {
            val resourceName = rootView.getResources().getResourceName(id17)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Arguments are positional and must follow the binding constructor's order. Several views
        // share a type (TextView, PepperTextView, MaterialCardView), so swapping two of the same
        // type would still compile. The rootView cast requires the layout root to be a
        // LinearLayout. cvRecommendationNameTitle is checked above but not passed here.
        return DialogProductRecommendationsBinding(
            rootView as LinearLayout,
            alternative,
            alternativeText,
            btnAddDesktop,
            currencyDesktop,
            cvProdImg,
            cvProductExitButtonDesktop,
            cvProductName,
            dBody,
            dContent,
            desktopProductDesc,
            desktopProductImage,
            desktopProductName,
            desktopProductQty,
            desktopRejectButton,
            powerViewLabel,
            tvProdName
        )
    }
}
