package com.dorvono.peppersdk.model.error

/**
 * An error the app can show: its message is meant for the user (screens show it in a dialog,
 * falling back to a generic text when it is null). RestError and its kinds are PepperErrors too.
 */
open class PepperError : RuntimeException {

    /**
     * The cause stays unset, so callers can still attach one with initCause.
     */
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
