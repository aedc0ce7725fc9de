package app.preorder

/** The adapters' name for the ordering journey's step function, picked by its index. */
typealias UseCaseFunction = (Any?) -> Any?
