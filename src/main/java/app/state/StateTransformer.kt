package app.state

// The error step of a Single request (app.errors.ErrorTransformer: a failure is translated by the
// ErrorMapper, published, and the request runs again when the user accepts a retry) under the name
// the join-order flow composes it by.
typealias StateTransformer<T> = app.errors.ErrorTransformer<T>
