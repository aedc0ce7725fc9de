package app.order

import app.fenrotec.OrderV4Observer
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel

/**
 * Subscribe step of a claim on the bill (OrderActionFunction; it was branch 3 of the merged
 * OrderFlowFunction): [observer] becomes the use case's selected location source. The previous
 * source is disposed before it is replaced, so only one is ever active; it may be null on the
 * first call.
 */
class LocationSourceReplacer(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val observer: OrderV4Observer?,
) : (Any?) -> Any? {

    override fun invoke(ignored: Any?): Any? {
        useCase.selectedLocationSource?.dispose()
        useCase.selectedLocationSource = observer
        return Unit
    }
}
