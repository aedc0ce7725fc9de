/*
 * Renders state into a SimpleProductDialog, with kind choosing what the incoming value means. Kind
 * 0 takes a Boolean that sets the counter's minimum. Kind 1 takes a CustomisableProduct and fills
 * the title, image, description and nutrition card. Any other kind takes a six-element list that
 * sets the counter, the button states and the price labels. A value of the wrong type for its kind
 * throws ClassCastException.
 */
package app.dialogs

import android.view.Gravity
import app.basket2.computeModifierSurcharge
import app.checkout3.CurrencyFormatter
import app.text.NamedValue
import app.response.AppUtils
import app.util.dpToPx
import androidx.core.view.isVisible
import app.response.setVisibleOrGone
import com.elnono.tenants.tenantname.R
import menu.product.CustomisableProduct

class ProductSheetObserver(
    val f: SimpleProductDialog,
    val kind: Int
) :
    (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                v as Boolean
                // When true, the counter can go down to zero. Otherwise its minimum is one.
                if (v) f.binding.counter.minCount = 0
                else f.binding.counter.minCount = 1
            }
            1 -> {
                val product = v as CustomisableProduct
                f.binding.titleView.text = product.title
                val image = product.listingImageUrl
                val description = product.shortDescription
                // Null and whitespace-only values both count as missing. Only when both are
                // missing is the title centred with no top padding.
                if (image.isNullOrBlank() && description.isNullOrBlank()) {
                    // no image and no description: centre the title and hide the extras
                    f.binding.cardView.strokeWidth = 0
                    f.binding.titleView.gravity = Gravity.CENTER
                    f.binding.titleView.setPadding(
                        f.binding.titleView.paddingLeft,
                        0,
                        f.binding.titleView.paddingRight,
                        f.binding.titleView.paddingBottom
                    )
                    f.binding.imageView.setVisibleOrGone(false)
                    f.binding.shortDescriptionView.setVisibleOrGone(false)
                } else {
                    // Converts 1dp to pixels and truncates. For example, at density 2.0 the stroke
                    // is 2px.
                    val strokeWidth = dpToPx(1f, f.resources).toInt()
                    f.binding.cardView.strokeWidth = strokeWidth
                    f.binding.titleView.gravity = Gravity.START
                    f.binding.titleView.setPadding(
                        f.binding.titleView.paddingLeft,
                        f.resourceManager.getDimension2(R.dimen.margin_60)
                            .toInt(),
                        f.binding.titleView.paddingRight,
                        f.binding.titleView.paddingBottom
                    )
                    // Image and description are toggled separately, so a product with an image but
                    // no description shows only the image.
                    if (!image.isNullOrBlank()) {
                        f.binding.imageView.setVisibleOrGone(true)
                        AppUtils.loadImageIntoView(f.binding.imageView, image)
                    } else f.binding.imageView.setVisibleOrGone(false)
                    if (!description.isNullOrBlank()) {
                        f.binding.shortDescriptionView.setVisibleOrGone(true)
                        f.binding.shortDescriptionView.text = description
                    } else f.binding.shortDescriptionView.setVisibleOrGone(false)
                }
                // A null nutrition list is treated as an empty one.
                val nutritions = product.nutritionalInformation ?: emptyList()
                f.binding.nutritionsContainer.setUpWithProductNutritions(nutritions)
                f.binding.nutritionsContainer.setCaloriesOnly(true)
                // The card follows the container's visibility after setup, so it hides whenever
                // the container hides itself.
                f.binding.nutritionCard.setVisibleOrGone(f.binding.nutritionsContainer.isVisible)
            }
            else -> {
                // Expected order: product, count, allowDoubleAdding, secondaryButtonCanAdd,
                // noNetwork, outOfStock. Fewer than six elements throws IndexOutOfBoundsException.
                val list = v as List<*>
                val product = list[0] as CustomisableProduct
                val finalCount = list[1] as Int
                val allowDoubleAdding = list[2] as Boolean
                val secondaryButtonCanAdd = list[3] as Boolean
                val noNetwork = list[4] as Boolean
                val outOfStock = list[5] as Boolean
                with(f.binding) {
                    if (counter.count != finalCount)
                        counter.count = finalCount
                    // The counter shows only when noNetwork is true. Both buttons are enabled only
                    // when noNetwork and outOfStock are both true.
                    counter.setVisibleOrGone(noNetwork)
                    primaryButton.isEnabled = noNetwork && outOfStock
                    secondaryButton.setVisibleOrGone(secondaryButtonCanAdd && noNetwork && outOfStock)
                    secondaryButton.isEnabled = noNetwork && outOfStock
                    // Label precedence: offline when noNetwork is false, then unavailable when
                    // outOfStock is false, else a price label. For example, noNetwork false and
                    // outOfStock false gives offline.
                    if (!noNetwork) {
                        primaryButton.text = f.resourceManager.getString(R.string.offline)
                    } else if (!outOfStock) {
                        primaryButton.text = f.resourceManager.getString(R.string.unavailable)
                    } else {
                        if (allowDoubleAdding) {
                            // A count of zero shows the no-extra-cost text instead of a price.
                            if (finalCount == 0) {
                                primaryButton.text =
                                    f.getString(R.string.no_extra_cost)
                            } else {
                                // The price is the surcharge times the count. For example, a 1.50
                                // surcharge with a count of 2 gives 3.00 before currency
                                // formatting.
                                val modifierSurcharge = product.computeModifierSurcharge()
                                primaryButton.text =
                                    f.getString(
                                        R.string.extra_cost,
                                        NamedValue(
                                            "price",
                                            CurrencyFormatter.currencyFormat(
                                                modifierSurcharge * finalCount,
                                                f.configDataManager
                                            ).toString()
                                        )
                                    )
                            }
                        } else {
                            // Both buttons get labels here. The primary label carries the quantity
                            // and the price, and the secondary label carries the same surcharge
                            // times count as its amount.
                            val modifierSurcharge = product.computeModifierSurcharge()
                            primaryButton.text =
                                f.getString(
                                    R.string.add_once,
                                    NamedValue("quantity", "$finalCount"),
                                    NamedValue(
                                        "price",
                                        CurrencyFormatter.currencyFormat(
                                            modifierSurcharge * finalCount,
                                            f.configDataManager
                                        ).toString()
                                    )
                                )
                            secondaryButton.text =
                                f.getString(
                                    R.string.add_twice,
                                    NamedValue(
                                        "amount",
                                        CurrencyFormatter.currencyFormat(
                                            product.computeModifierSurcharge() * finalCount,
                                            f.configDataManager
                                        ).toString()
                                    )
                                )
                        }
                    }
                }
            }
        }
    }
}
