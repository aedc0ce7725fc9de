package app.bill.ui

/**
 * The bill flow's presenter as the payment screen's presenter (BillPaymentPresenter) sees its
 * parent: where a payment gave up after a lost connection, the flow offers to load the bill again.
 */
interface BillFlowPresenter {

    /** Loads the bill again; [onRetry] runs once the fresh bill is there. */
    fun showRetry(onRetry: () -> Unit)
}
