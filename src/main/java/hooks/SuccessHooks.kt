package hooks

import app.analytics.AnalyticsTracker
import com.elnono.tenants.tenantname.managers.SignUpSessionManager

/**
 * R8 function group of the sign-up journey's success hooks, on the journey's session manager.
 * Kind 0 (the activation step succeeded, so the account now exists and is active): the
 * analytics "sign_up" event with the method the user signed up with ("phone" or "email").
 */
class SuccessHooks(
    @JvmField val manager: SignUpSessionManager,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> AnalyticsTracker.logEvent(
                "sign_up",
                Pair("method", SignUpSessionManager.getMethodName(manager.getCredential())),
            )
            else -> throw IllegalArgumentException("Unknown SuccessHooks kind $kind")
        }
        return Unit
    }
}
