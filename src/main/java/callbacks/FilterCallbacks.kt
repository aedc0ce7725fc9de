package callbacks

/**
 * The one-argument callbacks app.bill.mapping.RxAdapter falls back to for its unlisted mapping kinds and its consumer kind 23.
 */
typealias FilterCallbacks = (Any?) -> Any?
