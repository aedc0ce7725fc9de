package app.progress

// The error step of a Single request (app.errors.ErrorTransformer) under the name the order flow
// composes it by.
typealias ProgressTransformer<T> = app.errors.ErrorTransformer<T>
