/*
 * Wraps a callback as a coroutine-style function object that passes the presenter's current view
 * to it and returns Unit.
 */
package app.base

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ViewCallbackAction(private val callback: (BaseFragmentContract) -> Unit, private val presenter: BasePresenter) : (CoroutineScope, Continuation<Unit>) -> Any? {

    // Passes the presenter's current view to the callback
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Throws if the presenter has no view.
        callback(presenter.view!!)
        return Unit
    }
}
