/*
 * Handles clicks on the preferences screen, with the branch fixed by the index given at
 * construction. Index 0 logs an event and runs an action on the presenter, 1 toggles the marketing
 * opt-in through the user service, 2 opens the system notification settings for this app, and any
 * other index navigates back. The fragment's presenter and context are read on each click, so the
 * fragment must still be attached when the click arrives.
 */
package app.fragment2

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.checkin.ResultMapper
import app.versioning.LambdaAdapter
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import com.elnono.tenants.tenantname.R

/**
 * Click listener for the views of [PreferencesFragment].
 */
class ClickListener(
    private val f: PreferencesFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AnalyticsTracker.logEvent("Preferences_Tip_Tapped")
                f.presenter.runOnView(ResultMapper(12))
            }
            1 -> {
                val presenter = f.presenter
                val value: User? = presenter.userState.value
                // With no current user, the click does nothing: no request, no dialog and no
                // analytics event.
                if (value != null) {
                    val allowed = value.hasAgreedToReceiveMarketing
                    // Flip the marketing opt-in of the current user.
                    val request = UpdateUserDetailsRequest(hasAgreedToReceiveMarketing = !allowed)
                    val loading = presenter.loadingManager.createDialog(R.string.progress_marketing)
                    val single = presenter.userService.updateUserDetails(request, loading)
                    val disposable = single.subscribe(
                        LambdaAdapter(21, PresenterCallback(presenter, 0)),
                        LambdaAdapter(22, PresenterCallback(presenter, 3))
                    )
                    // Adding the subscription to the presenter's disposables ties the in-flight
                    // request to whatever later clears that container.
                    presenter.disposables.add(disposable)
                    // Logs the new state, not the old one: when allowed was false the request opts
                    // in, so "Allowed" is logged.
                    AnalyticsTracker.logEvent(
                        if (!allowed) "User_Preferences_Marketing_Allowed" else "User_Preferences_Marketing_Denied"
                    )
                }
            }
            2 -> {
                // FLAG_ACTIVITY_NEW_TASK lets the system settings screen start in its own task.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package extra scopes the settings screen to this app's notification
                // channels.
                val settingsIntent = intent.putExtra("android.provider.extra.APP_PACKAGE", f.requireContext().packageName)
                f.startActivity(settingsIntent)
            }
            else -> f.navigationCallback.navigateBack()
        }
    }
}
