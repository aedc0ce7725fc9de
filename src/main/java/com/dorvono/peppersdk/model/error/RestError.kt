package com.dorvono.peppersdk.model.error

/**
 * An error answered by the backend: the HTTP status and what the error body says
 * (`{statusCode, code, title, message, detail, errorData}`). Operations that end in an error are
 * reported with status 200 (OperationUtils.OperationError); HTTP failures are [HttpError]s.
 *
 * @param statusCode the HTTP status, for example 401 or 422
 * @param title the error's short title, if the backend sent one
 * @param detail the text for the user, which is also the message
 * @param data the error's extra data ("errorData"), for example the award an order error is about
 */
open class RestError(
    val statusCode: Int,
    val title: String?,
    val detail: String?,
    val data: Map<String, Any?>?
) : PepperError(detail ?: title) {

    /**
     * An error with only a message and a status, for answers that carry no error body.
     */
    constructor(message: String?, statusCode: Int) : this(statusCode, null, message, null)

    /**
     * The backend's code for the error, for example "E-ORD-0394", "E-WAF-0001" (blocked by the
     * firewall), "InvalidCredentials" or "UnprocessableEntity"; null when the body named none.
     */
    var errorCode: String? = null

    override fun toString(): String = "RestError(statusCode=$statusCode, errorCode=$errorCode, title=$title, detail=$detail)"
}
