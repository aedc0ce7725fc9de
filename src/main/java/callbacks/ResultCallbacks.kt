package callbacks

/**
 * The result callbacks app.bill.mapping.RxAdapter passes a value to (its consumer kinds 19 to 21); any one-argument lambda group is one.
 */
typealias ResultCallbacks = (Any?) -> Any?
