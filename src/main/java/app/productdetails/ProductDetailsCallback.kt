/*
 * Dispatches the product details screen's callbacks through one function object. The constructor's
 * caseId fixes which branch invoke runs, and p1 is cast to the type that branch expects, such as a
 * product, a Triple of flags, a Drawable or an Int. Case 2 binds a newly shown product and creates
 * further instances of this class: ids 4, 6 and 7 become image-load listeners, and 8 and 9 are
 * wrapped as observers, so later updates route back here. Every branch works on the fragment's
 * binding, presenter and shared state such as isFirstLoad, isLoading and isBlocking. Case 0 sets
 * isFirstLoad, which case 1 reads and clears.
 */
package app.productdetails

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import app.R
import app.analytics.AnalyticsTracker
import app.bill.journey.RxLambdaAdapter
import coil3.memory.MemoryCache
import app.checkout3.CurrencyFormatter
import compat.getParcelableCompat
import app.databinding.ProductDetailBinding
import app.extensions.colourStateList
import app.extensions.dpToPx
import app.extensions.isVisible
import app.extensions.setVisibleOrGone
import app.flows.FunctionCallback
import app.image.loadImage
import app.image.request.CacheEntry
import app.transition.BoundsChangeTransition
import app.transition.FadeTransition
import app.transition.TransitionManager2
import app.transition.Transition2
import app.ui2.RemoteIconChip
import app.text.NamedValue
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.TagCategory
import kotlinx.coroutines.launch
import menu.product.CustomisableProduct
import modifier.edit.ExpandableModifier
import modifier.edit.ProductModifiersRecyclerViewAdapter

// Callbacks of the product details screen; caseId selects which one runs
class ProductDetailsCallback(
    val fragment: ProductDetailsOC2Fragment,
    val caseId: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 unchecked, so a value of the wrong type for this instance's caseId
     * throws ClassCastException. Every id other than 0 to 14 falls to the else branch, which
     * treats p1 as an Int margin offset.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val product = p1 as CustomisableProduct
                fragment.apply {
                    val selectedIdState = presenter.selectedIdState
                    // The picked product id is written into the presenter's state only when it
                    // differs, so changed is true exactly when a different variant is chosen.
                    val changed = if (selectedIdState.value != product.productId) {
                        selectedIdState.value = product.productId
                        true
                    } else {
                        false
                    }
                    // A new variant sets isFirstLoad so case 1 lays out the next details without a
                    // delayed transition, and it clears isLoading. Picking the same variant again
                    // flips isLoading instead, so false becomes true.
                    if (changed) {
                        isFirstLoad = true
                        AnalyticsTracker.logEvent("PreOrder_Prod_Det_Variant_Picked")
                        isLoading.value = false
                    } else {
                        isLoading.value = !isLoading.value
                    }
                }
            }
            1 -> {
                // The Triple carries the product and whether any price or any old price is shown.
                // distilledDetailsVisible is true if either flag is set.
                val (product, anyWithPrice, anyWithOldPrice) = p1 as Triple<CustomisableProduct, Boolean, Boolean>
                val distilledDetailsVisible = anyWithPrice || anyWithOldPrice
        
                // True only when the product is available and has at least one modifier that is
                // not hidden. A null modifier list counts as false.
                val hasSpinnersOrOptions = product.run {
                    isAvailable && modifiers?.any { !it.isHidden } ?: false
                }
        
                // Simple details show when a price flag is set or there is nothing to pick.
                // Example: no price flags and one visible modifier give false, so the nutrition
                // container expands and the divider, price text and variant group are hidden.
                val simpleDetailsVisible = distilledDetailsVisible || !hasSpinnersOrOptions
        
                fragment.binding.apply {
                    // The bottom layout animates only after the first load, while the fragment is
                    // resumed and options exist. On the first call this branch only clears
                    // isFirstLoad, so later calls animate.
                    if (fragment.isResumed && !fragment.isFirstLoad && hasSpinnersOrOptions) {
                        TransitionManager2.beginDelayedTransition(bottomLayout, null)
                    } else if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false
                    }
                    nutritionsContainer.setExpanded(!simpleDetailsVisible)
            
                    // The description counts as visible when there is long text, at least one tag
                    // category, or a nutrient whose isFlagged is not true, meaning false or null.
                    val descriptionVisible = !(product.longDescription.isNullOrBlank())
                            || product.tags?.isEmpty() == false
                            || product.nutritionalInformation?.any { it.nutrients.any { nrt -> nrt.isFlagged != true } } == true
            
                    if (simpleDetailsVisible) {
                        bottomDivider.run { setVisibleOrGone(hasSpinnersOrOptions && descriptionVisible) }
                        // priceText holds the long description (set in case 2), so it shows only
                        // when that text is not blank.
                        priceText.run { setVisibleOrGone(!product.longDescription.isNullOrBlank())  }
                        variantGroup.run { setVisibleOrGone(!product.tags.isNullOrEmpty()) }
                    } else {
                        bottomDivider.run { setVisibleOrGone(false) }
                        priceText.run { setVisibleOrGone(false) }
                        variantGroup.run { setVisibleOrGone(false) }
                    }
            
                    // oldPriceText serves as the show/hide details toggle. It shows only when
                    // there are options and a description and no old price, and its label switches
                    // with simpleDetailsVisible.
                    oldPriceText.run {
                        setVisibleOrGone(hasSpinnersOrOptions && descriptionVisible && !anyWithOldPrice)
                        setText(
                            if (simpleDetailsVisible) R.string.show_details
                            else R.string.hide_details
                        )
                    }
            
                    // This must run after oldPriceText's visibility is set above, because
                    // topDivider mirrors it.
                    topDivider.run { setVisibleOrGone(oldPriceText.isVisible()) }
                }
            }
            2 -> {
                val product = p1 as CustomisableProduct
                fragment.binding.apply {
                    // reset scroll position for the newly shown product
                    scrollView.scrollTo(0, 0)
            
                    // Transition names include productId so the shared-element transition pairs
                    // the image and title of this exact product.
                    productImage.transitionName = fragment.getString(
                        R.string.productdetailbinding_transition_image_name,
                        product.productId
                    )
                    titleFont.apply {
                        // When the presenter holds several items, the title shows the group name
                        // instead of the product title.
                        text = if (fragment.presenter.hasMultipleItems()) product.groupName else product.title
                        transitionName = fragment.resourceManager.getString(
                            R.string.productdetailbinding_transition_title_name,
                            product.productId
                        )
                    }
                    val imageView = productImage
                    val visualiser = visualiserImage
                    // There are three image modes: a dynamic config shows the visualiser card, a
                    // blank URL hides every image, and otherwise the plain image loads. The first
                    // two start the postponed enter transition at once. The third leaves that to
                    // the load listeners in cases 4, 6 and 7.
                    if (product.dynamicImageConfig != null) {
                        imageView.setVisibleOrGone(false)
                        aspectCard?.setVisibleOrGone(true)
                        visualiser.setVisibleOrGone(true)
                        visualiser.setUpWithProduct(product)
                        fragment.startPostponedEnterTransition()
            
                        // Start with zero elevation on the image and increase as user scrolls
                        val scrollThreshold =
                            (fragment.resourceManager.getDimension(R.dimen.margin_standard) / 2).toFloat()
                        val maxElevation =
                            fragment.resourceManager.getDimension(R.dimen.default_elevation).toFloat()
                        visualiser.cardElevation = 0f
                        scrollView.setOnScrollChangeListener(
                            CardElevationScrollListener(
                                scrollThreshold,
                                fragment,
                                maxElevation
                            )
                        )
                    } else if (product.imageUrl.isNullOrBlank()) {
                        imageView.setVisibleOrGone(false)
                        aspectCard?.setVisibleOrGone(false)
                        visualiser.setVisibleOrGone(false)
                        fragment.startPostponedEnterTransition()
                    } else {
                        imageView.setVisibleOrGone(true)
                        aspectCard?.setVisibleOrGone(false)
                        visualiser.setVisibleOrGone(false)
                        // A cache key passed in the fragment arguments is rebuilt into a Coil
                        // MemoryCache.Key so the load can use an image already in memory. When the
                        // argument is absent, the key is null.
                        val placeholderKey =
                            fragment.arguments
                                ?.getParcelableCompat("placeholderMemoryCacheKey", CacheEntry::class.java)
                                ?.let { MemoryCache.Key(it.key, it.extras) }
                
                        // Start fires case 4, success fires case 6 and error fires case 7. Each of
                        // these starts the postponed enter transition.
                        imageView.loadImage(
                            product.imageUrl,
                            onStartListener = ProductDetailsCallback(fragment, 4),
                            onSuccessListener = ProductDetailsCallback(fragment, 6),
                            onErrorListener = ProductDetailsCallback(fragment, 7),
                            memoryCacheKey = placeholderKey,
                        )
                    }
            
                    
                    // quantityText shows the short description and hides when it is blank.
                    quantityText.apply {
                        setVisibleOrGone(!product.shortDescription.isNullOrBlank())
                        text = product.shortDescription
                    }
            
                    priceText.apply {
                        text = product.longDescription
                    }
            
                    // Binding is finished at this point, so isProcessing is cleared before the
                    // chips and the counter are set up.
                    fragment.isProcessing.value = false
            
                    // Tenants whose allergen chips get a fixed dark background
                    val tenantId = fragment.configDataManager.getTenantName()
                    val weBreakFoodLabellingRegulationsOnPurpose = tenantId == "5be00e334dae4113cdc01ae7" ||
                            tenantId == "5fbb8341a5962a0cada95403" ||
                            tenantId == "627b9ee450c8850d3b5bc30b"
            
                    // The case of subtitleText decides how allergen titles are written: when the
                    // subtitle is already all lowercase, the titles are lowercased too. The block
                    // returns the chip list, or null when the product has no allergens.
                    val allergenTagsColor = subtitleText.text.toString().let {
                        
                        val allergenTagsLowerCase =
                            it.lowercase() == it
                        
                        val allergens =
                            product.allergens?.map { allergen ->
                                if (allergenTagsLowerCase)
                                    allergen.title.lowercase()
                                else
                                    allergen.title
                            }
                        
                        // The title shows only when there are allergens and the title has text of
                        // its own.
                        titleText.setVisibleOrGone(!allergens.isNullOrEmpty() && titleText.text.isNotEmpty())
                        detailsGroup.setVisibleOrGone(!allergens.isNullOrEmpty())
                        allergens?.map {
                            val chip = RemoteIconChip(fragment.requireContext()).apply {
                                text = it
                                with(fragment.uiDecorator) {
                                    applyChipStyle(this@apply)
                                    setTextColor(palette.primaryColor)
                                    chipBackgroundColor = ColorStateList.valueOf(palette.secondaryColor)
                                    chipStrokeWidth = 0f
                                    chipStrokeColor = ColorStateList.valueOf(0)
                                    chipIconTint = palette.primaryColor.colourStateList()
                                    isClickable = false
                                }
                                // This runs after the decorator style, so for the listed tenants
                                // it overrides the secondary palette background.
                                if (weBreakFoodLabellingRegulationsOnPurpose) chipBackgroundColor =
                                    0xFF3D3D3D.toInt().colourStateList()
                            }
                            chip
                        }
                    }
            
                    // Old chips are removed first so that binding another product does not stack
                    // allergen chips.
                    with(tagGroup) {
                        if (childCount > 0)
                            removeAllViews()
                        allergenTagsColor?.forEach {
                            addView(it)
                        }
                    }
            
                    priceCard.setVisibleOrGone(product.hasDisplayableDetails(false, false))
            
                    nutritionsContainer.setUpWithProductNutritions(
                        product.nutritionalInformation ?: listOf()
                    )
            
                    // Every tag category is flattened into one list. If tags is null the list
                    // stays null, and the filter group is left empty after clearing.
                    val allTags = product.tags?.let {
                        val list = arrayListOf<TagCategory.Tag>()
                        it.forEach {category -> list.addAll(category.tags) }
                        list
                    }
                    val tags = allTags?.map {
                        val chip = RemoteIconChip(fragment.requireContext()).apply {
                            text = it.title
                            
                            with(fragment.uiDecorator) {
                                applyChipStyle(this@apply)
                                setTextColor(palette.secondaryColor)
                                chipBackgroundColor = ColorStateList.valueOf(palette.primaryColor)
                                chipStrokeColor = ColorStateList.valueOf(palette.secondaryColor)
                                chipIconTint = palette.secondaryColor.colourStateList()
                                isClickable = false
                            }
                            // The tint set by the decorator is cleared so the remote icon keeps
                            // its own colours.
                            chipIconTint = null
                            setChipIcon(it.imageUrl)
                            iconStartPadding = 4f.dpToPx(resources)
                        }
                        chip
                    }
                    with(filterGroup) {
                        removeAllViews()
                        tags?.forEach {
                            addView(it)
                        }
                    }
            
                    // Each bind resets the counter to 1 within the range 1 to 100. Count changes
                    // go to the presenter through the adapter with id 23.
                    with(quantityCounter) {
                        maxCount = 100
                        minCount = 1
                        setCount(1)
                        setOnCountChangeListener(RxLambdaAdapter(23, fragment))
                    }
            
                    // The observers are tied to viewLifecycleOwner, so they stop with the view.
                    // Quantity updates reach case 8 and details visibility reaches case 9.
                    fragment.presenter.quantityState
                        .asLiveData()
                        .observe(fragment.viewLifecycleOwner, FunctionCallback(ProductDetailsCallback(fragment, 8), 6))
            
                    fragment.presenter.hasDetailsFlow
                        .asLiveData()
                        .observe(fragment.viewLifecycleOwner, FunctionCallback(ProductDetailsCallback(fragment, 9), 6))
            
                    variantPickerContainer.selectedVariantId = product.productId
                }
            }
            3 -> {
                // This is triggered by the modifier adapter built in case 5. The cast throws if
                // the presenter is not an AddToBasketPresenter. The update is launched as a
                // coroutine in the presenter's scope.
                val (modifier, selected) = p1 as Pair<ProductModifier, List<String>>
                AnalyticsTracker.logEvent("Preorder_Prod_Det_Product_Modified")
                with(fragment.presenter as AddToBasketPresenter) {
                    scope.launch {
                        updateNumberOfItemsAndFlow(selected, modifier.id)
                    }
                }
            }
            4 -> {
                // Only a non-null placeholder drawable starts the transition. When the drawable is
                // null, success or error starts it later.
                val drawable = p1 as Drawable?
                drawable?.let {
                    fragment.startPostponedEnterTransition()
                }
            }
            5 -> {
                val product = p1 as CustomisableProduct
                with(fragment.binding) {
                    val nonHiddenModifiers =product.modifiers?.filter { !it.isHidden }
                    // There are no options when no visible modifier remains or the product is
                    // unavailable. In that case the info card hides and isBlocking becomes true.
                    // Layouts with a modifiersPanel also hide the scroll view.
                    val noSpinners = (nonHiddenModifiers.isNullOrEmpty() || !product.isAvailable)
                    if (noSpinners) {
                        if (modifiersPanel != null) {
                            scrollView.setVisibleOrGone(false)
                            infoCard.setVisibleOrGone(false)
                        } else {
                            infoCard.setVisibleOrGone(false)
                        }
                        fragment.isBlocking.value = true
                    } else {
                        infoCard.setVisibleOrGone(true)
                        // When options exist, isBlocking is true only for layouts that have a
                        // modifiersPanel.
                        fragment.isBlocking.value = modifiersPanel != null
                        recyclerView
                            .apply {
                                // The existing adapter is reused so expanded states survive a
                                // rebind. Only the first time is a new adapter created, with
                                // stable ids and case 3 as its listener.
                                val adapter = if (adapter is ProductModifiersRecyclerViewAdapter) {
                                        adapter as ProductModifiersRecyclerViewAdapter
                                    } else {
                                        val productModifierAdapter =
                                            ProductModifiersRecyclerViewAdapter(
                                                styleProvider = fragment.uiDecorator,
                                                formatter = fragment.configDataManager,
                                                modifierListener = ProductDetailsCallback(fragment, 3))

                                        productModifierAdapter.setHasStableIds(true)
                                        if (this.adapter != productModifierAdapter) this.adapter =
                                            productModifierAdapter
                                        productModifierAdapter
                                    }
                                
                                // Modifiers already listed keep their current expanded flag. New
                                // ones start expanded unless isCollapsedByDefault.
                                nonHiddenModifiers.map { modifier ->
                                    val modifierInList = adapter.currentList.find { it.modifier.id ==  modifier.id }
                                    if (modifierInList != null) {
                                        ExpandableModifier(modifier, modifierInList.expanded)
                                    } else {
                                        ExpandableModifier(modifier, !modifier.isCollapsedByDefault)
                                    }
                                }
                                    .let {
                                        adapter.submitList(it)
                                    }
                            }
                    }
                    // Modifier images load only when case 2 chose the visualiser mode.
                    if (visualiserImage.isVisible()) {
                        visualiserImage.loadModifierImages(product)
                    }
                }
            }
            6 -> {
                val drawable = p1 as Drawable
                fragment.startPostponedEnterTransition()
            }
            7 -> {
                val throwable = p1 as Throwable
                with(fragment.binding as ProductDetailBinding) {
                    productImage.run { setVisibleOrGone(false) }
                    fragment.startPostponedEnterTransition()
                }
            }
            8 -> {
                val next = p1 as Int
                 with(fragment.binding as ProductDetailBinding) {
                     with(quantityCounter) {
                         val currentCount = quantityCounter.getCount()
                         // The quantity state is never null. An equal count is skipped so the
                         // counter is not set again to the value it already shows.
                         if (next == null || currentCount != next) {
                             quantityCounter.setCount(next)
                         }
                     }
                 }
            }
            9 -> {
                val visible = p1 as Boolean
                with(fragment.binding as ProductDetailBinding) {
                    // While details are visible the counter can go down to 0; otherwise its floor
                    // is 1.
                    quantityCounter.minCount = if (visible)
                        0
                    else
                        1
                }
            }
            10 -> {
                val text = p1 as String
                (fragment.binding as ProductDetailBinding)
                    .addToCartButton.text = text
            }
            11 -> {
                // p1 is a Pair of price and visibility. The price is formatted with the configured
                // currency and inserted into add_for_price as the amount value.
                val (price, visible) = p1 as Pair<Double, Boolean>
                with(fragment.binding as ProductDetailBinding) {
                    secondaryButton.run { setVisibleOrGone(visible) }
                    secondaryButton.text = fragment.resourceManager.getString(
                        R.string.add_for_price,
                        NamedValue(
                            "amount",
                            CurrencyFormatter.format(price, fragment.configDataManager).toString()
                        )
                    )
                }
            }
            12 -> {
                val enable = p1 as Boolean
                with(fragment.binding as ProductDetailBinding) {
                    // The buttons container always shows. enable controls both the add button and
                    // whether the quantity counter is visible.
                    buttonsContainer.setVisibleOrGone(true)
                    addToCartButton.isEnabled = enable

                    quantityCounter.setVisibleOrGone(enable)
                }
            }
            13 -> {
                val options = p1 as List<CustomisableProduct>?
                fragment.binding.variantPickerContainer.apply {
                    // The picker shows only when there is at least one option and several items.
                    // It is still filled when hidden, with an empty list used for null.
                    setVisibleOrGone(
                        !options.isNullOrEmpty() && fragment.presenter.hasMultipleItems()
                    )

                    setUpWithVariants(options ?: emptyList())
                }
            }
            14 -> {
                val toDelay = p1 as Boolean
                // The fade and bounds transition targets recyclerView and runs only when the
                // picker has children, is visible and there are several items.
                if (with(fragment.binding) { variantPickerContainer.childCount > 0 && variantPickerContainer.isVisible() }
                    && fragment.presenter.hasMultipleItems()) {
                        TransitionManager2.beginDelayedTransition(
                            fragment.binding.bottomLayout,
                            Transition2().apply {
                                addTransition(FadeTransition())
                                addTransition(BoundsChangeTransition())
                                addTarget(fragment.binding.recyclerView)
                            }
                        )
                    }

                fragment.binding.divider.setVisibleOrGone(toDelay)
                fragment.binding.variantPickerContainer.isExpanded = toDelay
                // true slides the buttons down by their own height; false returns them to a
                // translation of 0.
                fragment.binding.buttonsContainer.animate()
                    .translationY(if (toDelay) fragment.binding.buttonsContainer.height.toFloat() else 0f).start()
            }
            else -> {
                val translationDelta = p1 as Int
                (fragment.binding as ProductDetailBinding)
                    .quantityCounter.apply {
                        // Example: a delta of 40, with 16dp converting to 32 px, gives a bottom
                        // margin of 72 px.
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.bottomMargin =
                            translationDelta + 16f.dpToPx(fragment.resources).toInt()
                        // Assigning layoutParams again is what makes the view apply the new
                        // margin.
                        layoutParams = lp
                    }
            }
        }
    }
}
