package app.productdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Coroutine task: InitialLoadCoroutine
 *
 * Runs a flow operation on the view model's initial load flow and returns its result.
 */
class InitialLoadCoroutine(
    val viewModel: AddToBasketPresenter,
) {

    // ── suspend invoke chain ────────────────────────────────────────────────

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The result of the operation on initialLoadFlow is returned as is, untyped.
        return viewModel.initialLoadFlow.first()
    }
}
