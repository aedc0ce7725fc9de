package com.dorvono.peppersdk.model.error

import com.dorvono.peppersdk.model.order.OrderV4

/**
 * A claim on an order's items refused with a conflict (HTTP 409): the error body holds the order
 * as it now stands, which the bill screens show in place of the one they had.
 *
 * @param statusCode the HTTP status (409)
 * @param message the HTTP status message
 * @param order the order read from the error body
 */
class ClaimError(statusCode: Int, message: String?, val order: OrderV4) : RestError(message, statusCode)
