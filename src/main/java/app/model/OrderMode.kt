package app.model

// The order's scenario (ordering.OrderOption: ORDER_TO_TABLE, ...) under the name the location flow
// opens the ordering screen with.
typealias OrderMode = ordering.OrderOption
