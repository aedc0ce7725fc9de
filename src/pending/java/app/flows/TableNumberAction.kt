/*
 * Runs one table number step of the start order flow, chosen by kind, on a presenter and a table
 * number held from construction. Kinds 0, 2 and 3 take a Location and validate the table number or
 * publish a table event. Kind 1 returns a Single. Other kinds read TenantSettings and dispatch one
 * of two actions. Validation failures are thrown, so inside an Rx operator they turn into an error
 * signal.
 */
package app.flows

import app.credential.secondary.ActionFunction
import app.credential.secondary.LambdaDispatcher
import app.tables.LocationTableEvent
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.TableNumberValidationFailedException
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.settings.TenantSettings
import io.reactivex.internal.operators.single.SingleMap

/**
 * Table number steps of the start order flow; [kind] selects which step [invoke] runs.
 */
class TableNumberAction(
    val presenter: OrderPresenter,
    val tableNumber: String?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * This constructor always builds kind 0, the step that skips validation when no table number
     * was entered.
     */
    constructor(tableNumber: String?, presenter: OrderPresenter) : this(presenter, tableNumber, 0)

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            1 -> {
                p1 as Location
                val create = De.d_2.I(TableNumberLookupBlock(presenter, tableNumber, null))
                // Kind 1 ignores the Location apart from the cast. It maps the lookup Single
                // through BootAnimator kind 11, which casts each result to Boolean.
                SingleMap(create, BootAnimator(11, ActionFunction(8)))
            }

            2 -> {
                val l = p1 as Location
                val e: TableNumberValidationFailedException? = presenter.validateTableNumber(l, tableNumber)
                // Unlike kind 0, this step validates even a null or blank table number.
                if (e != null) { throw e }
                Unit
            }

            3 -> {
                val l = p1 as Location
                val message = LocationTableEvent(l, tableNumber)
                // Publishing replaces the current value of tableEvents with the location and table
                // number.
                presenter.tableEvents.value = message
                Unit
            }
            0 -> {
                val l = p1 as Location
                // Only a table number that was actually entered is validated
                if (!tableNumber.isNullOrBlank()) {
                    val e: TableNumberValidationFailedException? = presenter.validateTableNumber(l, tableNumber)
                    if (e != null) throw e
                }
                Unit
            }
            else -> {
                val tenantSettings = p1 as TenantSettings
                val payAtTableSettings = tenantSettings.y
                val defaultTip = payAtTableSettings?.c
                // A null or blank c dispatches a CheckInActionHandler, while any other value
                // dispatches a LambdaDispatcher that carries the settings.
                if (defaultTip != null && !defaultTip.isBlank()) {
                    presenter.dispatch(LambdaDispatcher(tableNumber, 2, tenantSettings))
                } else {
                    presenter.dispatch(CheckInActionHandler(tableNumber, 1))
                }
                Unit
            }
        }
    }
}
