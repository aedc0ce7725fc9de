package app.bill.mapping

/**
 * The two-argument callbacks [RxAdapter] combines or tests two values with (its BiFunction and
 * BiPredicate sides); a test gives a Boolean.
 */
typealias BinaryCallbacks = (Any?, Any?) -> Any?
