package app.single

/**
 * A step of the bill journey that maps a value to the Single of the next request
 * (DelegatingFunctionAdapter 13 casts its result to a SingleSource).
 */
typealias SingleFunction = (Any?) -> Any?
