package stream

/**
 * The one-argument callbacks the ordering journey's Rx adapter (app.bill.mapping.RxAdapter) passes each stream value to (its consumer kinds 12 to 18); any lambda group taking one value is one.
 */
typealias StreamCallbacks = (Any?) -> Any?
