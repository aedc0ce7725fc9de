package app.productdetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import menu.product.CustomisableProduct

/**
 * The add button's first check (run in runBlocking): the variant chosen on the screen, the first
 * value of the presenter's selectedVariantFlow, or null when the chosen id matches no product.
 */
class SelectedVariantTask(
    val viewModel: AddToBasketPresenter,
    val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> CustomisableProduct? {
    override suspend fun invoke(scope: CoroutineScope): CustomisableProduct? =
        viewModel.selectedVariantFlow.first() as CustomisableProduct?
}
