package app.bill.journey

import app.disposal.Optional2
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.getStoredOrder
import java.util.concurrent.Callable

/**
 * R8 lambda group of the bill use case's start-up reads, each run once the use case is ready
 * (after initSignal) and for each subscriber; [kind] picks what is read from the [useCase]'s
 * stores. A Callable may not give null, so each value comes wrapped in an [Optional2].
 *  - 0: startupFlow, the order kept from the guest's last bill session (the stored order), if any.
 *  - 1: the guest's side of the bill (paymentState and paymentStateEvents pair it with each
 *    order): the signed-in user's id, empty for a guest who is not signed in.
 */
class BillSessionCallable(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val kind: Int,
) : Callable<Any> {

    override fun call(): Any =
        when (kind) {
            0 -> Optional2(useCase.storageHelper.getStoredOrder())
            else -> Optional2(useCase.storageHelper.getUserId())
        }
}
