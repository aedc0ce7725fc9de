package app.ordering


/**
 * What the start-order sheet (app.flows.StartOrderInputDialog) hands back to the home action that
 * opened it once an order has been started at the table.
 */
sealed class OrderResult
