package transformers

// The error step of a Single request (app.errors.ErrorTransformer) under the name the activation
// step composes it by.
typealias ApiErrorTransformer<T> = app.errors.ErrorTransformer<T>
