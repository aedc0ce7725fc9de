package app.flows

/**
 * R8 lambda group of the start-order sheet's view actions (OrderPresenter.dispatch). Kind 0, order
 * to table: once the sheet is attached, the order at [tableNumber] of the venue [locationId]
 * ([title] is its name) is started; the sheet closes with the started order.
 */
class OttStartRequest(
    @JvmField val kind: Int,
    @JvmField val tableNumber: String,
    @JvmField val presenter: OrderPresenter,
    @JvmField val locationId: String,
    @JvmField val title: String?,
) : (StartOrderInputDialog) -> Unit {
    override fun invoke(view: StartOrderInputDialog) {
        when (kind) {
            else -> presenter.startOrder(locationId, null, tableNumber, null)
        }
    }
}
