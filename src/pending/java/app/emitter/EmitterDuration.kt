package app.emitter

import java.util.concurrent.TimeUnit

/** Emitter duration, expressed in [timeUnit]. */
data class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS)
