package app.fenrotec.custom

import app.billview.BillPresenter

class FenroTecSupplier(val mode: Int, val target: Any) : Function0<Any?> {
    /**
     * The target is cast by mode; a target of another type throws ClassCastException.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> (target as FenroTecCustomFragment).presenter().bindSubscription()
        // The signed-in guest's id, whose tip lines the bill's tips card sums.
        1 -> (target as BillPresenter).storageHelper.getUserId()
        2 -> (target as Array<*>).iterator()
        else -> (target as Iterable<*>).iterator()
    }
}
