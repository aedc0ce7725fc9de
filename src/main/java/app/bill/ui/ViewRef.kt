package app.bill.ui

import android.view.View

/**
 * A view handed over once to the next screen as a shared element (the product image or title that
 * opens product details). The navigator takes it under [lock] and clears [view], so only the first
 * navigation to a destination gets it.
 */
class ViewRef(view: View?) {
    val lock = Any()

    var view: View? = view
}
