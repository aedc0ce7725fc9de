package app.actions

/**
 * R8 lambda group of the home item views' default taps, run through the home actions: kind 6, the
 * external awards placeholder, links the external loyalty account (HomeAction 6); kind 8, a plain
 * item view, asks a guest to sign in (HomeAction 8).
 */
class EmitterConfig(@JvmField val host: OrderCoordinator, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6, 8 -> HomeAction(host, kind).invoke()
        else -> Unit
    }
}
