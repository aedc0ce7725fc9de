package app.location.details

import com.elnono.tenants.tenantname.R

/**
 * The venue details screen's button actions that stay on the screen, told apart by [kind]:
 * - 2: a button that needs an account, tapped while logged out; the sign-in prompt is shown;
 * - 1: a link button whose venue has no link; the user is told it cannot be opened.
 */
class FragmentAction(private val fragment: LocationsDetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.navigator().showSignInRequired()
            else -> fragment.navigator().showMessage(null, fragment.getString(R.string.something_went_wrong))
        }
    }
}
