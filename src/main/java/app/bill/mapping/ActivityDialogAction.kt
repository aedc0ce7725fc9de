package app.bill.mapping

import android.view.View
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity

/**
 * Button actions of the ordering journey's dialogs (R8 group), bound to the journey's activity;
 * [kind] picks the action.
 *   2 - the blocking basket calculation error (BasketErrorHandler 0): the basket cannot be worked
 *       out, so the journey closes.
 */
class ActivityDialogAction(
    @JvmField val activity: PreOrderOC2Activity,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> activity.finish()
            else -> throw IllegalArgumentException("ActivityDialogAction kind $kind")
        }
    }
}
