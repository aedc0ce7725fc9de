package app.productdetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The add button's second check (run in runBlocking): whether the chosen variant can go into the
 * basket as it is, the first value of the presenter's canAddState.
 */
class CanAddTask(
    val viewModel: AddToBasketPresenter,
    val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        viewModel.canAddState.first() == true
}
