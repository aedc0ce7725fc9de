package app.credential.secondary

import app.checkin.PushAndProfileUpdater
import app.flows.ActionHandler3
import app.logging.Logger

/**
 * The push token reached the user's profile (the app's role of the R8-merged LambdaDispatcher's
 * kind 28): the token is stored under "gcmToken" (ActionHandler3 3), then the success is logged
 * under the FcmTokenManager tag.
 */
class PushTokenSaved(
    @JvmField val updater: PushAndProfileUpdater,
    @JvmField val token: String,
) : (Any?) -> Any? {

    override fun invoke(user: Any?): Any? {
        val preferences = updater.storageHelper
        preferences.edit(preferences.preferences, false, ActionHandler3(token, 3))
        Logger.tree.tag("FcmTokenManager")
        Logger.tree.debug("Token updates successfully")
        return Unit
    }
}
