package app.checkin

import android.app.Dialog
import io.reactivex.functions.Action
import ordering.OrderOption
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The check-in package's actions, told apart by [kind]:
 * - 3: TipManager.applyTenantType; the tip tenant type becomes [value] once the step completes;
 * - 8: the end of the device-location step; hides the loader LoadingCallback showed, once.
 */
class CallbackAction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?,
    private val shown: AtomicBoolean?,
) : Action {

    constructor(tipManager: TipManager, kind: Int, type: OrderOption?) : this(kind, tipManager, type, null)

    constructor(shown: AtomicBoolean, kind: Int, loader: Dialog?) : this(kind, loader, null, shown)

    override fun run() {
        when (kind) {
            3 -> (target as TipManager).tipTenantType = value as OrderOption?
            else -> {
                val dialog = target as Dialog? ?: return
                if (shown!!.compareAndSet(true, false) && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
