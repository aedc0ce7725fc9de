/*
 * Shows recommended products as cards, each with a title, a price, an optional image and a button.
 * onCreateViewHolder inflates each row through RecommendationBindingInflater and styles its views
 * once. onBindViewHolder fills the row from the product and sets new click listeners. Those
 * listeners look up the product when clicked, sending button clicks to onPrimaryClick and card
 * clicks to onSecondaryClick.
 */
package app.checkout

import app.R
import app.databinding.RvItemBasketRecommendationBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.basket.CheckoutStateHandler
import app.basket2.computeModifierSurcharge
import app.checkout3.CurrencyFormatter
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import imageloading.ActionResources
import menu.product.CustomisableProduct
import adapter.BaseListAdapter

class RecommendationAdapter(
    val styler: ViewColorizer,
    val configDataManager: ConfigDataManager,
    val resourceProvider: ResourceManager,
    val onPrimaryClick: CheckoutStateHandler,
    val onSecondaryClick: CheckoutStateHandler
) : BaseListAdapter<CustomisableProduct, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder always builds holders with this
        // binding type.
        val viewHolder = holder as ViewBinderHolder<RvItemBasketRecommendationBinding>
        // Reads the item by the holder's binding position rather than the position argument.
        val item = getItem(viewHolder.bindingAdapterPosition) as CustomisableProduct
        val recommendationBinding = viewHolder.binding

        // bind title
        recommendationBinding.titleText.text = item.title

        // bind price
        val priceView = recommendationBinding.priceText
        // A product with no base price is shown as complimentary. Otherwise the value from
        // computeModifierSurcharge is formatted by CurrencyFormatter using the config data
        // manager.
        if (item.basePrice != null) {
            val adjustedPrice = item.computeModifierSurcharge()
            priceView.text = CurrencyFormatter.format(adjustedPrice, configDataManager)
        } else {
            priceView.text = resourceProvider.getString(R.string.details_complimentary)
        }

        // bind image
        val imageView = recommendationBinding.imageView
        val imageUrl = item.listingImageUrl
        // A null or blank URL hides the image, clears the request manager for the view and drops
        // its bitmap, so a recycled row keeps no old picture.
        if (imageUrl == null || imageUrl.isBlank()) {
            AppUtils.setVisibleOrGone(imageView, false)
            ActionResources.getRequestManager(imageView).clear()
            imageView.setImageBitmap(null)
        } else {
            AppUtils.setVisibleOrGone(imageView, true)
            app.util3.AppUtils.loadImageIntoView(imageView, imageUrl)
        }

        // set listeners
        recommendationBinding.primaryButton.setOnClickListener(
            ItemClickListener(
                adapter = this,
                holder = viewHolder,
                kind = 0
            )
        )
        // The card uses kind 1, which routes to onSecondaryClick, while the button above uses kind
        // 0 for onPrimaryClick. Both listeners hold the holder rather than the item, so a moved
        // row still reports the right product.
        recommendationBinding.card.setOnClickListener(
            ItemClickListener(
                adapter = this,
                holder = viewHolder,
                kind = 1
            )
        )
    }

    /** The product at [position]; the click listeners read it at click time. */
    public override fun getItem(position: Int): CustomisableProduct = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Styling is applied here once per created holder, not on every bind.
        val viewHolder = (ViewBinderHolder(
            parent,
            RecommendationBindingInflater
        ) as ViewBinderHolder<RvItemBasketRecommendationBinding>).apply {
            this.binding.card.apply {
                styler.applyCardColors(this, true)
            }
            this.binding.priceText.apply {
                styler.applyTextViewColors(this)
            }
            this.binding.titleText.apply {
                styler.applyTextViewColors(this)
            }
            this.binding.priceText.apply {
                styler.applyTextViewColors(this)
            }
            this.binding.imageView.apply {
                styler.applyCornerRadius(this, false)
            }
            this.binding.primaryButton.apply {
                styler.applyFabColors(this)
            }
        }
        return viewHolder
    }
}
