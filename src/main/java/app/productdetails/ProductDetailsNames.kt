package app.productdetails

import com.dorvono.peppersdk.model.settings.MenuSettings

/** The add-to-basket presenter's name for the product screen's view contract. */
typealias IProductDetailsCacheView = ProductViewContract

/** The add-to-basket presenter's name for the product details screen. */
typealias ProductDetailsFragment = ProductDetailsOC2Fragment

/**
 * The menu setting the product screen's second button depends on: whether a product can be
 * bought at once ("buy now") from its details.
 */
val MenuSettings.enabled: Boolean get() = buyNowEnabled

/** Whether the menu setting the product screen reads is on; false without menu settings. */
fun MenuSettings?.isEnabled(): Boolean = this?.enabled ?: false
