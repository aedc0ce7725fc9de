package app.orders

// The operation poller's last step for orders (OrderFetcher) under the name the join-order flow
// builds it by.
typealias FetchOrderAction = OrderFetcher
