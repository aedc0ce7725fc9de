package preorder2

import app.disposal.Optional2
import app.menu.TextHolder

/**
 * A Runnable bound to its target and a value. Kind 16: the menu list has been put on screen
 * ([payload] is the list shown) on the pre-order menu ([target]): the postponed enter transition
 * runs, the picker follows the list, and a category waiting to be shown (the fragment's
 * pendingItemId) is scrolled to once, when the list holds it.
 */
class BoundAction(val target: Any, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val fragment = target as PreOrderMainFragment
                fragment.startPostponedEnterTransition()
                fragment.refreshViews()
                val rows = payload as List<*>
                val pendingId = fragment.pendingItemId
                if (rows.isNotEmpty() && pendingId != null) {
                    // Cleared first, so the pending category is acted on only once.
                    fragment.pendingItemId = null
                    val header = rows.firstOrNull { it is TextHolder && it.callback.id == pendingId } as TextHolder?
                    PreorderMenuAction(fragment, 8).invoke(Optional2(header?.callback))
                }
            }
        }
    }
}
