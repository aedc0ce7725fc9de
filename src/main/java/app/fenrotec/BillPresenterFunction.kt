package app.fenrotec

/**
 * The name the claim button uses for [OrderActionFunction] (kind 0 submits the selected item ids).
 */
typealias BillPresenterFunction = OrderActionFunction
