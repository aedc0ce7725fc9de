package app.shared

import app.productdetails.ProductDetailsOC2Fragment

/**
 * Click callbacks without arguments; [kind] selects which. Kind 27 is the product details
 * screen's variant picker arrow: it opens the picker, or closes it when it is open (the screen's
 * isLoading flag drives the picker's expansion).
 */
class ClickCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            27 -> {
                val expanded = (target as ProductDetailsOC2Fragment).isLoading
                expanded.value = !expanded.value
            }
        }
    }
}
