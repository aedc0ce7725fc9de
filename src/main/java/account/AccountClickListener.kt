/*
 * Shared click listener for the account screen's controls. The type fixed at construction picks
 * the action, which ranges from signing out and navigation to the avatar's camera or gallery
 * flows.
 */
package account

import app.pepper.about.AboutFragment
import android.view.View
import app.analytics.AnalyticsTracker
import extensions.subscribeCompletableIgnore
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import app.home.MainActivityActions
import app.checkin.RxCallbackAdapter
import app.checkin.SignOutFlow

class AccountClickListener(val fragment: AccountFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (type) {
            0 -> {
                val vm2 = fragment.presenter

                val logoutManager = vm2.logoutManager.get()

                // Logged out users have nothing to sign out from
                val completable: Completable = if (!vm2.storageHelper.isLoggedIn()) {
                    Completable.complete()
                } else {
                    // When the user is logged in, sign-out runs as a chain built on the fetched
                    // device id, with separate hooks on completion and on error.
                    val single = logoutManager.deviceIdProvider.get().fetchDeviceId()
                    SingleFlatMapCompletable(single, RxCallbackAdapter(14, SignOutFlow(logoutManager, 0)) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>)
                        .doOnComplete(RxCallbackAdapter(15, logoutManager))
                        .doOnError(RxCallbackAdapter(16, SignOutFlow(logoutManager, 1)))
                }
                // Subscribing starts the chain, and its disposable is kept in the presenter's
                // disposables. The event below is logged without waiting for the chain to finish,
                // even for logged-out users.
                vm2.disposables.add(subscribeCompletableIgnore(completable))
                AnalyticsTracker.logEvent("User_Logout_Confirmed")
            }
            1 -> fragment.openFragmentContract.navigator.navigateTo(AboutFragment(), true)
            2 -> if (fragment.presenter.storageHelper.isLoggedIn()) {
                fragment.presenter.sendEvent(MainActivityActions(12))
            }
            3 -> fragment.presenter.onLogoutClick()
            4 -> fragment.openFragmentContract.openWelcome(null, true)
            // Type 5 asks for camera permission, and every other unmatched value opens the gallery
            // picker.
            5 -> fragment.avatarManager.requestCameraPermission()
            else -> fragment.avatarManager.launchGalleryPicker()
        }
    }
}
