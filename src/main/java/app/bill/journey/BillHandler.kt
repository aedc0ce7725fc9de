package app.bill.journey

/** The name [DelegatingFunctionAdapter] uses for [BillStepHandler], the bill journey's steps. */
typealias BillHandler = BillStepHandler
