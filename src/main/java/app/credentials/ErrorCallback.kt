/*
 * Shows the throwable's message, or a generic fallback when null, as an error on the passed
 * fragment.
 */
package app.credentials

import com.elnono.tenants.tenantname.R

class ErrorCallback(private val error: Throwable, private val presenter: CredentialPresenter, private val type: Int) : (Any?) -> Unit {
    override fun invoke(datas: Any?) {
        (datas as OnboardingFragment).showError(error.message ?: presenter.resourceManager.getString(R.string.something_went_wrong))
    }
}
