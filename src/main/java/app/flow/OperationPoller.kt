package app.flow

// The operation poller (app.operations) under the name the pre-order step imports.
typealias OperationPoller<T> = app.operations.OperationPoller<T>
