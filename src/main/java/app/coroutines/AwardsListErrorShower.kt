package app.coroutines

import com.elnono.tenants.tenantname.R

/**
 * Run on the awards list when loading the awards failed (kind 0 of the R8 group AwardsErrorHandler):
 * the error's message is shown in the error dialog, whose button leaves the awards screen. Only a
 * null message falls back to the general error string; an empty or blank one is shown as it is.
 */
class AwardsListErrorShower(private val e: Throwable) : (AwardsListFragment) -> Unit {

    override fun invoke(fragment: AwardsListFragment) {
        val message = e.message
        fragment.showErrorDialog(
            message ?: fragment.resourceManager.getString(R.string.general_error_string),
            ErrorDismissAction(0, fragment)
        )
    }
}
