package app.observers

import app.productdetails.ProductDetailsOC2Fragment
import kotlin.coroutines.Continuation

/**
 * combine's transform for the product details screen's layout (a layout change, the picker-open
 * flag): the space below the screen's content, the coordinator's height minus the content's top
 * (1800 - 1200 gives 600), or 0 while the variant picker is open.
 */
class LayoutStateCombiner(
    @JvmField val fragment: ProductDetailsOC2Fragment,
    @JvmField val completion: Continuation<*>?,
) : suspend (Any?, Boolean) -> Int {

    override suspend fun invoke(layoutChange: Any?, flag: Boolean): Int {
        if (flag) return 0
        val binding = fragment.binding
        return binding.coordinator.height - binding.contentLayout.top
    }
}
