package app.credential.secondary

import app.locations2.LocationSearchFragment
import app.locations2.LocationViewModel
import com.elnono.tenants.tenantname.R

/**
 * A failed location-permission step of the venue list (the app's role of the R8-merged
 * LambdaDispatcher's kind 17): the error's own message is shown on the screen, or the generic
 * error text when it has none.
 */
class LocationErrorMessage(
    @JvmField val error: Throwable,
    @JvmField val viewModel: LocationViewModel,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val screen = view as LocationSearchFragment
        screen.showError(error.message ?: viewModel.resourceManager.getString(R.string.error_fallback))
        return Unit
    }
}
