package app.util

// The app's nullable-value wrapper for Rx streams, under the name these callers import.
typealias Optional<T> = app.disposal.Optional2<T>

typealias OptionalValue<T> = app.disposal.Optional2<T>
