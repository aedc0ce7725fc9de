package app.common

import app.flows.ActionHandler3
import io.reactivex.functions.Consumer

/**
 * The sign-in request's analytics steps as Rx consumers, tagged with the sign-in [method]
 * ("phone" or "email"). [kind] is the login analytics branch of the app's lambda group
 * ([ActionHandler3]): 12 when the request starts ("User_Log_In_Started"), 10 when it succeeds
 * (the tracker's "login" event), 11 when it fails ("User_Log_In_Error" with the error).
 */
class LoginAnalyticsEvent(
    @JvmField val method: String,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        ActionHandler3(method, kind).invoke(value)
    }
}
