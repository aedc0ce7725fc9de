package app.orderstatus

// The operation poller's last step for orders (app.orders.OrderFetcher: the order a succeeded
// operation made is loaded by its id) under the name the pre-order step builds it by.
typealias OrderLoader = app.orders.OrderFetcher
