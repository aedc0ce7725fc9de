package app.preorder

/** The adapters' name for the ordering journey's step function, picked by its index. */
typealias UseCaseFunction = (Any?) -> Any?

/** The menu's recommendation filter's name for [ItemState] (a recommendation waiting to be shown). */
typealias BasketUpdate = ItemState
