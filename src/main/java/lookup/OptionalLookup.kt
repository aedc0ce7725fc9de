package lookup

/**
 * The lookup the ordering journey's Rx adapter (app.bill.mapping.RxAdapter kind 2) maps a value through; any one-argument lambda group is one.
 */
typealias OptionalLookup = (Any?) -> Any?
