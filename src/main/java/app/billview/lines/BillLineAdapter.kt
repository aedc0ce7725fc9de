package app.billview.lines

import app.orderview.OrderViewConfig

/**
 * BillFragment's name for the adapter of each bill card: the lazily built [OrderViewConfig]
 * (OrderLazyProvider 1 to 4).
 */
typealias BillLineAdapter = OrderViewConfig
