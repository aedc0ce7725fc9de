package util

// The app's nullable-value wrapper for Rx streams, under the name these callers import.
typealias OptionalValue<T> = app.disposal.Optional2<T>
