/*
 * Inflates a recommendation row and builds its binding from the card root and four child views, in
 * the three-argument inflater shape the adapter's holder takes. Each child is looked up by id. A
 * missing one throws NullPointerException naming the resource, so a layout mismatch shows up at
 * first inflation rather than later at use.
 */
package app.checkout

import app.R
import app.databinding.RvItemBasketRecommendationBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView

object RecommendationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, RvItemBasketRecommendationBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): RvItemBasketRecommendationBinding {
        // Passing false returns the row root itself, and the root is added to the parent by hand
        // when asked, which needs a non-null parent.
        val root = layoutInflater.inflate(R.layout.rv_item_basket_recommendation, viewGroup, false)
        if (attachToParent) {
            viewGroup!!.addView(root)
        }
        // These lookups search the whole row from its root, so the ids need not belong to direct
        // children.
        val primaryButton = root.findViewById<FloatingActionButton>(R.id.primary_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.primary_button))
        val priceText = root.findViewById<PepperTextView>(R.id.price_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.price_text))
        val headerImage = root.findViewById<ShapeableImageView>(R.id.header_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.header_image))
        val titleText = root.findViewById<PepperTextView>(R.id.title_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title_text))
        // The root must be a MaterialCardView, or the cast throws ClassCastException.
        return RvItemBasketRecommendationBinding(
            root as MaterialCardView,
            primaryButton,
            priceText,
            headerImage,
            titleText
        )
    }
}
