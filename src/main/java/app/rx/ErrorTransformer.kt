package app.rx

/** The Single error step (app.errors.ErrorTransformer) under the package the sign-up flow imports. */
typealias ErrorTransformer<T> = app.errors.ErrorTransformer<T>
