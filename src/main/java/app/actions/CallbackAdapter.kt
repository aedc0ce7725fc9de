package app.actions

import android.view.View

/**
 * A dialog button's click listener that hands the tapped view to [target]. The home actions build
 * one per button; [kind] tells the marketing-only dialog (0) from the marketing and notifications
 * one (1), and both run the target the same way.
 */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (target as (Any?) -> Any?).invoke(view)
    }
}

/** The second button's listener of the same dialogs. */
typealias SecondaryCallbackAdapter = CallbackAdapter
