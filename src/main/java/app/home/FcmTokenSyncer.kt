/*
 * When the presenter stops and the user is logged in, fetches the current user and passes the
 * result to a ConsumerAdapter wrapping a PresenterCallback. The subscription is kept in the
 * presenter's disposables.
 */
package app.home

import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.checkin.PushAndProfileUpdater
import app.checkin.ConsumerAdapter
import app.storage.AppPreferences
import app.storage.AppRepository
import io.reactivex.internal.functions.Functions

class FcmTokenSyncer(
    val sdkHelper: AppRepository,
    val storageHelper: AppPreferences,
    val fcmTokenManager: PushAndProfileUpdater,
    val configDataManager: ConfigDataManager
) : BasePresenter() {

    override fun onStop() {
        if (storageHelper.isLoggedIn()) {
            val single = sdkHelper.fetchCurrentUser(null)
            val callback = PresenterCallback(this, 0)
            // Functions.emptyConsumer ignores errors, so a failed fetch is dropped with no report
            // or retry.
            val disposable = single.subscribe(ConsumerAdapter(8, callback), Functions.emptyConsumer())
            disposables.add(disposable)
        }
    }
}
