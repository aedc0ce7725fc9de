package com.elnono.base.data.errors

import java.io.IOException

/**
 * A request failed because the device could not reach the network. ErrorMapper builds it from an
 * IOException. For booking requests it carries two pairs of (action, subject): [primary] retries
 * the request and [secondary] gives up; ErrorMapper.publishError turns an exception with a primary
 * into a RetryConfig event (a retry dialog).
 */
class NoInternetException(
    message: String?,
    val primary: Pair<*, *>?,
    val secondary: Pair<*, *>?
) : IOException(message)
