package app.fenrotec.custom

import app.billview.BillPresenter
import kotlin.jvm.functions.Function0

class FenroTecSupplier(val mode: Int, val target: Any) : Function0<Any> {
    /**
     * The target is cast by mode; a target of another type throws ClassCastException.
     */
    override fun invoke(): Any = when (mode) {
        0 -> (target as FenroTecCustomFragment).presenter().bindSubscription()
        1 -> (target as BillPresenter).helper.create()
        2 -> (target as Array<*>).iterator()
        else -> (target as Iterable<*>).iterator()
    }
}
