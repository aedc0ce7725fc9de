package app.common

/**
 * A present value in the app's nullable-value wrapper for Rx streams (Optional2), under the name the
 * pre-order journey builds it by.
 */
typealias Some<T> = app.disposal.Optional2<T>
