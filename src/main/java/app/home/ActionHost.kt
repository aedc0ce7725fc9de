package app.home

import io.reactivex.functions.Consumer

/**
 * R8 adapter of the home actions (MainActivityActions) to Rx consumers.
 *
 * kind 3: the success of the pre-order menu's basket refresh after a removal
 * (PreOrderMenuPresenter): the refreshed basket goes to [function] (MainActivityActions 19, which
 * needs nothing more done).
 */
class ActionHost(
    @JvmField val function: Any,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            3 -> (function as MainActivityActions).invoke(value)
            else -> throw IllegalStateException("ActionHost kind $kind has no use")
        }
    }
}
