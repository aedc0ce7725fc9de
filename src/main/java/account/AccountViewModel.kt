/*
 * Presenter for the account screen. On construction it starts loading the account sections and the
 * stored user, and it turns a logout tap into one of two main-activity events.
 */
package account

import app.base.BasePresenter
import app.layout2.ConfigResources
import app.analytics.AnalyticsTracker
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.home.MainActivityActions
import storage.StorageHelper
import app.util2.SupportUtils
import app.checkin.SessionRestarter as LogoutManager

class AccountViewModel(
    val storageHelper: StorageHelper,
    val accountSectionsProvider: ConfigResources,
    val logoutManager: Lazy<LogoutManager>
) : BasePresenter() {

    // Scope dispatching
    val sectionsJob = scope.async(Dispatchers.Default) {
        accountSectionsProvider.getAccountSections()
    }
    /**
     * Both jobs run in parallel on separate dispatchers, and the fragment awaits them.
     */
    val userJob = scope.async(Dispatchers.IO) {
        storageHelper.getUser()
    }


    // UI interaction handlers
    fun onLogoutClick() {
        AnalyticsTracker.logEvent("User_Logout_Click")

        val currentOrder = storageHelper.getCurrentTabOrder()
        val editable = SupportUtils.isUserEditable(
            currentOrder,
            storageHelper.userId
        )

        // Sends event 17 when SupportUtils reports the current order as editable for this user,
        // and 18 otherwise.
        if (editable) {
            sendEvent(
                MainActivityActions(17)
            )
        } else {
            sendEvent(
                MainActivityActions(18)
            )
        }
    }
}
