package app.bill.mapping

import android.app.Activity
import android.view.View

/**
 * The button of the ordering journey's "order expired" dialog (not cancelable, so it is the only
 * way out): the ordering session is over, so the journey's activity closes.
 */
class OrderExpiryListener(
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
