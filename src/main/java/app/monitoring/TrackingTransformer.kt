package app.monitoring

// The error step of a Single request (app.errors.ErrorTransformer) under the name the pre-order
// step composes it by.
typealias TrackingTransformer<T> = app.errors.ErrorTransformer<T>
