package app.signup.state

import com.google.firebase.perf.metrics.Trace

/**
 * The Firebase Performance trace of one sign-up step (REGISTRATION, DOB, ACTIVATION,
 * SECONDARY_CREDENTIAL), named after the step; [trace] is the running trace, null before it starts.
 */
class TraceHandle(val name: String) {

    var trace: Trace? = null

    /** Drops the step's trace: it is marked invalid ("isValidTrace" false) and stopped. */
    fun cancel() {
        trace?.let {
            it.putAttribute("isValidTrace", "false")
            it.stop()
        }
        trace = null
    }
}
