/*
 * Shows a product recommendation as a dialog and reports the user's choice through the
 * `SingleEmitter` held by `resultEmitter`. `bindRecommendation` reads the recommendation, trigger
 * product, optional related product, starting quantity and basket flag from the arguments, then
 * lays out the views by recommendation type: BOGOF, REPLACE or ADD. The companion helpers rebind
 * the main button's label and click listener whenever the counter changes. `completeWithAction`
 * and `finishDeclined` share the `finished` flag, so only the first of them emits a result and
 * logs analytics. Closing, cancelling or dismissing the dialog afterwards routes to
 * `finishDeclined`, which does nothing once a result has been emitted.
 */
package app.recommendations.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.analytics.AnalyticsTracker
import app.basket2.computeModifierSurcharge
import app.basket2.findSelectedOption
import app.checkout3.CurrencyFormatter
import app.databinding.DialogProductRecommendationsBinding
import app.extensions.getParcelableCompat
import app.extensions.getSerializableCompat
import app.images.loadImage
import app.payment.bridge.ScreenResultEmitter
import app.recommendations.RecommendationType
import app.response.AppUtils
import app.text.NamedValue
import com.elnono.base.ui.custom_views.PlusMinusCounter
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.SingleEmitter
import menu.product.CustomisableProduct

class ProductRecommendationDialog : BaseBindingDialog<DialogProductRecommendationsBinding>() {

    /**
     * Set by the caller before the dialog reports a result. Its `emitter` is cast to
     * `SingleEmitter<Any>` whenever a result is emitted.
     */
    var resultEmitter: ScreenResultEmitter<*>? = null
    /**
     * Becomes true on the first call to `completeWithAction` or `finishDeclined`. After that both
     * return at once, so a button tap followed by the dismiss callback emits and logs only once.
     */
    private var finished: Boolean = false
    /**
     * Stored only after the arguments pass validation. It selects the analytics event name, and
     * null means no event is logged.
     */
    private var recommendation: ProductRecommendation? = null
    /**
     * Read from the arguments, falling back to its initial false. It decides whether the counter,
     * price and quantity-priced button label are shown, and which result the main button emits.
     */
    private var canBeAddedToBasket: Boolean = false
    /**
     * Function reference the base class uses to inflate the view binding.
     */
    override val dialogTheme: (LayoutInflater, ViewGroup?, Boolean) -> DialogProductRecommendationsBinding
        get() = DialogProductRecommendationsBinding::inflate

    override fun getScreenName(): String = SCREEN_NAME

    /**
     * Every dismissal path reports a decline unless a result was already emitted.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        finishDeclined()
    }

    /**
     * Cancelling also declines. Because of `finished`, only the first of cancel and dismiss has
     * any effect.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        finishDeclined()
    }

    /**
     * Clearing the emitter means later calls to the finish methods emit nothing. They still log
     * analytics if `finished` is false.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultEmitter = null
    }

    /**
     * Needs a recommendation with a type and a trigger product. If any of these is missing, the
     * dialog dismisses without binding anything.
     */
    override fun bindRecommendation() {
        canBeAddedToBasket = requireArguments().getBoolean(ARG_CAN_BE_ADDED_TO_BASKET, canBeAddedToBasket)
        val rec = requireArguments().getSerializableCompat(ARG_RECOMMENDATION, ProductRecommendation::class.java)
        val triggerProduct = requireArguments().getParcelableCompat(ARG_TRIGGER_PRODUCT, CustomisableProduct::class.java)
        val type = rec?.type
        if (rec != null && type != null && triggerProduct != null) {
            recommendation = rec
            // The quantity defaults to 1 when the argument is absent.
            val initCount = requireArguments().getInt(ARG_CURRENT_QUANTITY, 1)
            val relatedProduct = requireArguments().getParcelableCompat(ARG_RELATED_PRODUCT, CustomisableProduct::class.java)
            val b = binding

            // Set texts colors
            viewColorizer.applyTextSecondaryColors(b.title)
            viewColorizer.applyTextSecondaryColors(b.statusText)
            viewColorizer.applyCardColors(b.detailsGroup, true)
            viewColorizer.applyTextSecondaryColors(b.subtitleView)
            viewColorizer.applyTextViewColors(b.descriptionView)
            viewColorizer.applyCardColors(b.card, true)
            viewColorizer.applyTextViewColors(b.nameView)
            viewColorizer.applyTextViewColors(b.priceView)
            viewColorizer.applyTextViewColors(b.priceText)
            viewColorizer.applyTextViewColors(b.badgeView)
            viewColorizer.applyCornerRadius(b.relatedImage, true)

            // Set counter colors
            viewColorizer.applyCounterColors(b.counter)
            b.counter.elevation = 0f
            b.counter.applyStrokeColor(viewColorizer.strokeColor)

            // Set main button colors
            viewColorizer.applyButtonColors(b.addButton)

            // Set close button colors
            viewColorizer.applyOutlineButtonColors(b.closeButton)
            // Load image
            val imageUrl: String? = rec.imageUrl
            val productImage = b.productImage
            // The header image is shown only for a non-blank URL. Otherwise the view is hidden and
            // its bitmap cleared, so no stale image remains.
            if (!imageUrl.isNullOrBlank()) {
                AppUtils.setVisibleOrGone(productImage, true)
                productImage.loadImage(rec.imageUrl)
            } else {
                AppUtils.setVisibleOrGone(productImage, false)
                productImage.setImageBitmap(null)
            }
            val counter = b.counter
            counter.count = initCount
            // The card starts out visible only when a related product exists. The BOGOF branch and
            // the same-product check in REPLACE may hide it again later.
            AppUtils.setVisibleOrGone(b.card, relatedProduct != null)
            // Falls back to the title when `groupName` is null. `priceView` actually shows the
            // related product's short description.
            b.nameView.text = relatedProduct?.groupName ?: relatedProduct?.title
            b.priceView.text = relatedProduct?.shortDescription
            AppUtils.setVisibleOrGone(
                b.priceView,
                relatedProduct?.shortDescription.isNullOrBlank().not()
            )
            val relatedImageUrl: String? = relatedProduct?.listingImageUrl
            val relatedImage = b.relatedImage
            if (!relatedImageUrl.isNullOrBlank()) {
                AppUtils.setVisibleOrGone(relatedImage, true)
                relatedImage.loadImage(relatedImageUrl)
            } else {
                AppUtils.setVisibleOrGone(relatedImage, false)
                relatedImage.setImageBitmap(null)
            }
            // Gravity is worked out before the type branches run, from the related image and
            // short-description visibility at this point. A row with an image or a description is
            // start-aligned; a name alone is centred.
            val textGravity =
                if (AppUtils.isVisible(b.relatedImage) || AppUtils.isVisible(b.priceView)) {
                    Gravity.START
                } else {
                    Gravity.CENTER
                }
            b.nameView.gravity = textGravity
            b.priceText.gravity = textGravity

            when (type) {
                // BOGOF uses the recommendation title and description unchanged and hides the
                // related card. Its button uses the listener default `finish = false`, so tapping
                // it emits `ResultSink` with the counter's count.
                RecommendationType.BOGOF -> {
                    AppUtils.setVisibleOrGone(b.title, true)
                    b.title.text = rec.title
                    AppUtils.setVisibleOrGone(b.statusText, false)
                    AppUtils.setVisibleOrGone(b.subtitleView, false)
                    AppUtils.setVisibleOrGone(b.descriptionView, true)
                    b.descriptionView.text = rec.description
                    AppUtils.setVisibleOrGone(b.card, false)
                    AppUtils.setVisibleOrGone(b.badgeView, false)
                    AppUtils.setVisibleOrGone(b.altDescriptionView, false)
                    binding.addButton.text = resourceContext().getString(R.string.correct_my_order)
                    binding.closeButton.text = resourceContext().getString(R.string.no_keep_current)
                    // Installs no-op plus and minus callbacks on the counter for this type.
                    configureCounter(counter)
                    binding.addButton.setOnClickListener(RecommendationClickListener())
                }
                // REPLACE cannot be shown without a related product, so the dialog is dismissed.
                RecommendationType.REPLACE -> if (relatedProduct == null) {
                    dismissAllowingStateLoss()
                } else {
                    // The counter is hidden, but its count still feeds the button label and the
                    // `ResultSink` emitted on accept.
                    AppUtils.setVisibleOrGone(counter, false)
                    AppUtils.setVisibleOrGone(b.title, true)
                    b.title.text = rec.title
                    AppUtils.setVisibleOrGone(b.statusText, false)
                    // The related card is hidden when it shows the trigger product itself
                    val triggerId = triggerProduct.id
                    // A null trigger id never counts as the same product, so the card stays
                    // visible in that case.
                    val sameProduct = triggerId != null && triggerId == relatedProduct.id
                    AppUtils.setVisibleOrGone(b.card, !sameProduct)

                    val description: String? = rec.description
                    val emptyDescription = description.isNullOrBlank()
                    val emptyImage = rec.imageUrl.isNullOrBlank()
                    val altDescriptionView = b.altDescriptionView
                    val subtitleView = b.subtitleView
                    val descriptionView = b.descriptionView
                    // The subtitle is always hidden here. Description plus image puts the text in
                    // `descriptionView`, a description alone goes to `altDescriptionView`, and no
                    // description hides all three views.
                    if (!emptyDescription && !emptyImage) {
                        AppUtils.setVisibleOrGone(subtitleView, false)
                        AppUtils.setVisibleOrGone(descriptionView, true)
                        descriptionView.text = description
                        AppUtils.setVisibleOrGone(altDescriptionView, false)
                    } else if (!emptyDescription) {
                        AppUtils.setVisibleOrGone(subtitleView, false)
                        AppUtils.setVisibleOrGone(descriptionView, false)
                        AppUtils.setVisibleOrGone(altDescriptionView, true)
                        altDescriptionView.text = description
                    } else {
                        AppUtils.setVisibleOrGone(subtitleView, false)
                        AppUtils.setVisibleOrGone(descriptionView, false)
                        AppUtils.setVisibleOrGone(altDescriptionView, false)
                    }
                    // The details group is visible if any of the subtitle, the description or the
                    // header image is visible.
                    AppUtils.setVisibleOrGone(
                        b.detailsGroup,
                        AppUtils.isVisible(subtitleView) || AppUtils.isVisible(descriptionView) || AppUtils.isVisible(b.productImage)
                    )

                    val badgeView = b.badgeView
                    val priceText = b.priceText

                    // The price line is the selected option's `value` followed by the `upper_cent`
                    // string; for example, a value of "250" becomes "250 " plus that string. With
                    // no selected option the text is null and the line is hidden.
                    if (canBeAddedToBasket) {
                        val selectedOption = relatedProduct.findSelectedOption()
                        val price =
                            selectedOption?.let { nutritionalValue ->
                                "${nutritionalValue.value} ${resourceContext().getString(R.string.upper_cent)}"
                            }
                        priceText.text = price
                        // The badge follows the price text's visibility.
                        AppUtils.setVisibleOrGone(priceText, priceText.text.isNullOrEmpty().not())
                        AppUtils.setVisibleOrGone(
                            badgeView,
                            AppUtils.isVisible(priceText) && canBeAddedToBasket
                        )
                        // The extra top margin is only added when the badge shows. It is never
                        // reset in this method.
                        if (AppUtils.isVisible(badgeView)) {
                            val addButton = b.addButton
                            val params = addButton.layoutParams as ViewGroup.MarginLayoutParams
                            params.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_small)
                            addButton.layoutParams = params
                        }
                    } else {
                        AppUtils.setVisibleOrGone(priceText, false)
                        AppUtils.setVisibleOrGone(badgeView, false)
                    }
                    // Binds the button once for the starting count, then again on every count
                    // change, so its label always reflects the current quantity.
                    bindReplaceAction(counter.count, relatedProduct, this)
                    counter.setOnCountChangeListener { count -> bindReplaceAction(count, relatedProduct, this) }
                }
                // ADD also needs a related product and otherwise dismisses.
                RecommendationType.ADD -> if (relatedProduct == null) {
                    dismissAllowingStateLoss()
                } else {
                    val triggerProductName = triggerProduct.groupName ?: triggerProduct.title
                    AppUtils.setVisibleOrGone(b.title, true)
                    // The title is the whole trigger product name in bold. The span covers exactly
                    // the appended text.
                    val title = SpannableStringBuilder().apply {
                        append(triggerProductName, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    b.title.text = SpannedString(title)
                    AppUtils.setVisibleOrGone(b.statusText, true)
                    b.statusText.text = resourceContext().getString(R.string.before_check_out)
                    val titleTemplate: String? = rec.title
                    val descriptionTemplate: String? = rec.description
                    // Each `{{product}}` placeholder is replaced with the trigger name. For
                    // example, "Pairs well with {{product}}" and the name "Latte" give "Pairs well
                    // with Latte". A null template stays null and counts as empty.
                    val processedTitle = titleTemplate?.replace(PRODUCT, triggerProductName)
                    val processedDescription = descriptionTemplate?.replace(PRODUCT, triggerProductName)
                    val emptyTitle = processedTitle.isNullOrBlank()
                    val emptyDescription = processedDescription.isNullOrBlank()
                    val productImage = b.productImage
                    val altDescriptionView = b.altDescriptionView
                    val descriptionView = b.descriptionView
                    val subtitleView = b.subtitleView
                    // Title plus description fills the subtitle and the description and hides the
                    // alternative view.
                    if (!emptyTitle && !emptyDescription) {
                        AppUtils.setVisibleOrGone(subtitleView, true)
                        subtitleView.text = processedTitle
                        AppUtils.setVisibleOrGone(descriptionView, true)
                        descriptionView.text = processedDescription
                        AppUtils.setVisibleOrGone(altDescriptionView, false)
                    } else if (!emptyTitle) {
                        // With only a title, it appears in the subtitle when the header image is
                        // visible and in `altDescriptionView` when it is not, so exactly one of
                        // them shows.
                        AppUtils.setVisibleOrGone(subtitleView, AppUtils.isVisible(productImage))
                        subtitleView.text = processedTitle
                        AppUtils.setVisibleOrGone(descriptionView, false)
                        AppUtils.setVisibleOrGone(
                            altDescriptionView,
                            !AppUtils.isVisible(productImage)
                        )
                        altDescriptionView.text = processedTitle
                    } else if (!emptyDescription) {
                        // Only the description is present
                        AppUtils.setVisibleOrGone(subtitleView, true)
                        // With only a description, the subtitle shows a fixed string from
                        // resources above it.
                        subtitleView.text = resourceContext().getString(R.string.smart_replacer_instead_of_example)
                        AppUtils.setVisibleOrGone(descriptionView, true)
                        descriptionView.text = processedDescription
                        AppUtils.setVisibleOrGone(altDescriptionView, false)
                    } else {
                        // Both title and description are empty
                        AppUtils.setVisibleOrGone(subtitleView, false)
                        AppUtils.setVisibleOrGone(descriptionView, false)
                        AppUtils.setVisibleOrGone(altDescriptionView, true)
                        // With neither text, only the alternative view shows, with the fixed
                        // string.
                        altDescriptionView.text = resourceContext().getString(R.string.smart_replacer_instead_of_example)
                    }
                    AppUtils.setVisibleOrGone(
                        b.detailsGroup,
                        AppUtils.isVisible(subtitleView) || AppUtils.isVisible(descriptionView) || AppUtils.isVisible(productImage)
                    )

                    // In ADD the counter is only shown when the item can go into the basket.
                    AppUtils.setVisibleOrGone(b.counter, canBeAddedToBasket)
                    val badgeView = b.badgeView
                    val priceText = b.priceText

                    if (canBeAddedToBasket) {
                        val selectedOption = relatedProduct.findSelectedOption()
                        val price =
                            selectedOption?.let { nutritionalValue ->
                                "${nutritionalValue.value} ${resourceContext().getString(R.string.upper_cent)}"
                            }
                        priceText.text = price
                        AppUtils.setVisibleOrGone(priceText, priceText.text.isNullOrEmpty().not())
                        AppUtils.setVisibleOrGone(
                            badgeView,
                            AppUtils.isVisible(priceText) && canBeAddedToBasket
                        )
                        if (AppUtils.isVisible(badgeView)) {
                            val addButton = b.addButton
                            val params = addButton.layoutParams as ViewGroup.MarginLayoutParams
                            params.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_small)
                            addButton.layoutParams = params
                        }
                    } else {
                        AppUtils.setVisibleOrGone(priceText, false)
                        AppUtils.setVisibleOrGone(badgeView, false)
                    }
                    // Same initial bind and per-change rebinding as in REPLACE.
                    bindAddAction(counter.count, relatedProduct, this)
                    counter.setOnCountChangeListener { count -> bindAddAction(count, relatedProduct, this) }
                }
            }
            // The close button dismisses, which goes through `onDismiss` to `finishDeclined`.
            b.closeButton.setOnClickListener { dismiss() }
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun configureCounter(counter: PlusMinusCounter) {
        counter.setOnPlusClickedCallback { }
        counter.setOnMinusClickedCallback { }
    }

    /**
     * Emits the chosen result to [resultEmitter] and logs the matching analytics event.
     *
     * @param finish true to continue browsing, false to accept with the current counter value.
     */
    @Suppress("UNCHECKED_CAST")
    fun completeWithAction(finish: Boolean) {
        // Once set, `finished` stays true even if the emitter is missing or disposed, so no later
        // call retries.
        if (!finished) {
            finished = true
            // `finish = true` emits `MultiTapData`. `finish = false` emits `ResultSink` carrying
            // the counter's current count, even when the counter is hidden, as in REPLACE. A
            // disposed emitter is skipped rather than signalled.
            if (finish) {
                resultEmitter?.let {
                    val emitter = it.emitter as SingleEmitter<Any>
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(MultiTapData)
                    }
                }
            } else {
                resultEmitter?.let {
                    val count = binding.counter.count
                    val emitter = it.emitter as SingleEmitter<Any>
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(ResultSink(count))
                    }
                }
            }
            // The event depends on both type and `finish`. BOGOF logs the same confirm event
            // either way, and a null recommendation logs nothing.
            when (recommendation?.type) {
                RecommendationType.ADD -> if (finish) {
                    // Handle more tapped event
                    AnalyticsTracker.logEvent("Related_Product_ADD_More_Tapped")
                } else {
                    // Handle add now tapped event
                    AnalyticsTracker.logEvent("Related_Product_ADD_Add_Tapped")
                }
                RecommendationType.REPLACE -> if (finish) {
                    // Handle more tapped event
                    AnalyticsTracker.logEvent("Related_Product_REPLACE_More_Tapped")
                } else {
                    // Handle agree tapped event
                    AnalyticsTracker.logEvent("Related_Product_REPLACE_Agree_Tapped")
                }

                // Handle fix order tapped event
                RecommendationType.BOGOF -> AnalyticsTracker.logEvent("Related_Product_BOGOF_Confirm_Tapped")
                null -> {}
            }
        }
    }

    /**
     * Emits the declined result to [resultEmitter] and logs the matching analytics event.
     */
    @Suppress("UNCHECKED_CAST")
    fun finishDeclined() {
        // Shares the `finished` guard with `completeWithAction`, so a decline after an accept does
        // nothing.
        if (!finished) {
            finished = true
            resultEmitter?.let {
                val emitter = it.emitter as SingleEmitter<Any>
                if (!emitter.isDisposed) {
                    // `DeclineTapData` is emitted only to an emitter that has not been disposed.
                    emitter.onSuccess(DeclineTapData)
                }
            }
            when (recommendation?.type) {
                RecommendationType.ADD ->
                    // Handle no add tapped event
                    AnalyticsTracker.logEvent("Related_Product_ADD_Decline_Tapped")
                RecommendationType.REPLACE ->
                    // Handle no replace tapped event
                    AnalyticsTracker.logEvent("Related_Product_REPLACE_Decline_Tapped")

                // Handle no fix order tapped event
                RecommendationType.BOGOF -> AnalyticsTracker.logEvent("Related_Product_BOGOF_Decline_Tapped")
                // Leaves without logging when no recommendation was stored, for example when the
                // arguments were invalid.
                null -> return
            }
        }
    }

    /**
     * Emits first and then dismisses. The `finishDeclined` that follows from the dismissal finds
     * `finished` already true and stops.
     */
    private inner class RecommendationClickListener(private val finish: Boolean = false) :
        View.OnClickListener {

        override fun onClick(v: View) {
            completeWithAction(finish)
            dismiss()
        }
    }

    /**
     * Argument keys for the fragment bundle. `ARG_CURRENT_QUANTITY` maps to the key "initCount".
     */
    companion object {
        private const val SCREEN_NAME: String = "ProductRecommendationDialog"
        private const val ARG_RECOMMENDATION = "recommendation"
        private const val ARG_TRIGGER_PRODUCT = "triggerProduct"
        private const val ARG_CURRENT_QUANTITY = "initCount"
        private const val ARG_CAN_BE_ADDED_TO_BASKET = "canBeAddedToBasket"
        private const val ARG_RELATED_PRODUCT = "relatedProduct"
        /**
         * Placeholder in ADD titles and descriptions that is replaced with the trigger product
         * name.
         */
        private const val PRODUCT = "{{product}}"

        /**
         * Without basket permission, the button shows `check_now` and emits `MultiTapData`. With
         * it, the label shows the quantity and the surcharge times the count; for example, a
         * surcharge of 2 and a count of 3 give 6 before currency formatting. The listener is
         * replaced on every call.
         */
        private fun bindAddAction(
            count: Int,
            relatedProduct: CustomisableProduct,
            dialog: ProductRecommendationDialog
        ) {
            if (!dialog.canBeAddedToBasket) {
                dialog.binding.addButton.setOnClickListener(dialog.RecommendationClickListener(finish = true))
                dialog.binding.addButton.text = dialog.resourceContext().getString(R.string.check_now)
            } else {
                dialog.binding.addButton.setOnClickListener(dialog.RecommendationClickListener(finish = false))
                dialog.binding.addButton.text = dialog.getString(R.string.add_quantity_for_price,
                    NamedValue("quantity", count.toString()),
                    NamedValue("price", CurrencyFormatter.format(relatedProduct.computeModifierSurcharge() * count, dialog.configDataManager))
                )
            }
        }

        /**
         * Mirrors `bindAddAction` for REPLACE. Only the label differs when the item cannot be
         * added: `smart_swapper_i_am` instead of `check_now`.
         */
        private fun bindReplaceAction(
            count: Int,
            relatedProduct: CustomisableProduct,
            dialog: ProductRecommendationDialog
        ) {
            if (!dialog.canBeAddedToBasket) {
                dialog.binding.addButton.setOnClickListener(dialog.RecommendationClickListener(finish = true))
                dialog.binding.addButton.text = dialog.resourceContext().getString(R.string.smart_swapper_i_am)
            } else {
                dialog.binding.addButton.setOnClickListener(dialog.RecommendationClickListener(finish = false))
                // The price scales with the counter value, which is rebound on each count change
                // even though the REPLACE counter is hidden.
                dialog.binding.addButton.text = dialog.getString(R.string.add_quantity_for_price,
                    NamedValue("quantity", count.toString()),
                    NamedValue("price", CurrencyFormatter.format(relatedProduct.computeModifierSurcharge() * count, dialog.configDataManager))
                )
            }
        }
    }
}
