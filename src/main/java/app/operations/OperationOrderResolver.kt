package app.operations

// The operation poller (an order change's operation polled until it succeeded, then its order
// loaded) under the name the join-order flow builds it by.
typealias OperationOrderResolver<T> = OperationPoller<T>
