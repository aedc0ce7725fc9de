package app.home

import com.dorvono.peppersdk.model.users.User

/**
 * Callbacks of the home activity's presenter (FcmTokenSyncer), by kind: 0 stores the profile it
 * fetched again (FcmTokenSyncer.onStop) and syncs the push token.
 */
class PresenterCallback(val presenter: FcmTokenSyncer, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                presenter.sdkHelper.storeUser(p1 as User)
                // The push token is synced for users who agreed to share data (as the nearby-venues
                // presenter does, LocationResultMapper 4).
                if (p1.hasAgreedToShareData) presenter.fcmTokenManager.fetchPushToken(false)
            }
        }
        return Unit
    }
}
