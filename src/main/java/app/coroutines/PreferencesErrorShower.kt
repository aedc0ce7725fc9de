package app.coroutines

import app.fragment2.PreferencesFragment
import com.elnono.tenants.tenantname.R

/**
 * Run on the preferences screen when one of its presenter's requests failed (kind 11 of the R8 group
 * AwardsErrorHandler): the error's message is shown in the error dialog; only a null message falls
 * back to the general error string.
 */
class PreferencesErrorShower(private val e: Throwable) : (PreferencesFragment) -> Unit {

    override fun invoke(fragment: PreferencesFragment) {
        val message = e.message
        fragment.showErrorDialog(message ?: fragment.resourceManager.getString(R.string.general_error_string))
    }
}
