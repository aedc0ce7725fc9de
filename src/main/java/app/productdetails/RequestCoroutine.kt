package app.productdetails

import app.flows.BehaviorWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Coroutine task: wraps the view model's valid state in a [BehaviorWrapper] and runs a
 * flow operation on it, returning its result.
 */
class RequestCoroutine(
    val viewModel: AddToBasketPresenter,
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // validState is wrapped with the argument 2, and the operation's result is returned
        // unchanged.
        val wrapper = BehaviorWrapper(viewModel.validState, 2)

        return wrapper.firstOrNull()
    }
}
