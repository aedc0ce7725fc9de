package app.basket

import android.view.View

/**
 * Layout-change listeners of the basket screen (R8 group): [kind] picks the branch, [target] is
 * the screen.
 *   1 - the checkout content was laid out again: the sticky checkout button is shown or hidden
 *       for the new height.
 */
class LayoutListener(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (kind) {
            1 -> (target as BasketFragment<*, *, *>).updateStickyButton()
            else -> throw IllegalArgumentException("LayoutListener kind $kind")
        }
    }
}
