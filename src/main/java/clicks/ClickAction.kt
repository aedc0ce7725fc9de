package clicks

import app.actions.HomeAction

/**
 * Click actions built from a home action and a callback; [kind] selects the order. Kind 1 (the
 * home map module, FlowLayout) runs [action] and then [callback].
 */
class ClickAction(
    @JvmField val action: HomeAction,
    @JvmField val callback: Function0<Any?>,
    @JvmField val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            1 -> {
                action.invoke()
                callback.invoke()
            }
        }
    }
}
