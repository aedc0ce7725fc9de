package app.api

/** The orders REST interface ([api.OrdersApi]) under the name the bill's payment and claim steps create it by. */
typealias OrderService = api.OrdersApi
