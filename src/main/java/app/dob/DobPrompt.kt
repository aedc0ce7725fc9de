package app.dob

import androidx.fragment.app.Fragment
import app.anchor.LocationResultMapper
import app.anchor.NearbyLocationViewModel
import app.anchor.RetailerDetailsViewState
import com.dorvono.peppersdk.model.users.User

/**
 * The home's date-of-birth prompt: the signed-in guest is fetched and checked by the nearby-venues
 * presenter (LocationResultMapper kind 4), which dispatches ResetQuery when the guest has no birth
 * date and the tenant asks for one; the home ([host]) then opens DobEnrollmentDialog, once. Both
 * subscriptions live in the presenter's disposables, which the home clears with its view.
 */
fun promptForBirthDate(presenter: NearbyLocationViewModel, host: Fragment): Unit = with(presenter) {
    disposables.add(states.filter { it === RetailerDetailsViewState.ResetQuery }.subscribe {
        val manager = host.childFragmentManager
        if (host.isAdded && storageHelper.getUser()?.birthdate == null && manager.findFragmentByTag(DOB_DIALOG_TAG) == null) {
            DobEnrollmentDialog().show(manager, DOB_DIALOG_TAG)
        }
    })
    if (storageHelper.isLoggedIn()) {
        val check = LocationResultMapper(presenter, 4)
        disposables.add(sdkHelper.fetchCurrentUser(null).subscribe({ user: User -> check.invoke(user) }, {}))
    }
}

private const val DOB_DIALOG_TAG = "DOBEnrollmentDialog"
