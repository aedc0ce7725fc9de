package com.elnono.base.data.errors

import java.io.IOException

/**
 * The server could be reached but its gateway failed (HTTP 502, 503 or 504). It carries only the
 * message shown to the user; no retry is offered.
 */
class ServerConnectionException(message: String?) : IOException(message)
