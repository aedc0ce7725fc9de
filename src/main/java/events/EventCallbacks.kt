package events

/**
 * The event callbacks app.bill.mapping.RxAdapter passes a value to for its unlisted consumer kinds; any one-argument lambda group is one.
 */
typealias EventCallbacks = (Any?) -> Any?
