package loaders

/**
 * The loader the ordering journey's Rx adapter (app.bill.mapping.RxAdapter kind 22) maps a value to a Single through; any one-argument lambda group is one.
 */
typealias SingleLoader = (Any?) -> Any?
