package com.dorvono.peppersdk.model.error

/**
 * A failed HTTP answer (status outside 2xx) turned into an error by app.network.ApiErrorHandler.
 * [code] is the HTTP status: 401 means the session is no longer valid (ErrorMapper posts an
 * UnauthorizedEvent), 502 to 504 mean the server could not be reached.
 */
class HttpError(
    val code: Int,
    title: String?,
    detail: String?,
    data: Map<String, Any?>?
) : RestError(code, title, detail, data)
