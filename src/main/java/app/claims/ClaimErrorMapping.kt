package app.claims

import app.network.ApiErrorHandler
import io.reactivex.Single

/**
 * R8 group of the error steps of claiming bill items; [kind] picks the step.
 *
 * kind 17: a failed claim (OrderActionFunction 1, split by item) fails on with the app's own error
 * type, so the backend's error answer (an item someone else has claimed, say) reaches the screen.
 */
class ClaimErrorMapping(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        17 -> Single.error<Any>(ApiErrorHandler.toRestError(p1 as Throwable))
        else -> throw IllegalStateException("ClaimErrorMapping kind $kind has no use")
    }
}
