package app.service

// The orders API, under the name these callers import.
typealias OrderService = api.OrdersApi
