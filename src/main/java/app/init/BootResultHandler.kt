/*
 * Handles the results and errors of the boot subscriptions started by BootSubscribeAction,
 * dispatching each as an action on the SessionInitializer. Case 0 routes a version-check result.
 * Case 3 picks the next screen from the layout-fetch result. Cases 1, 2 and any other id report an
 * error and show it through BootActionFunction case 0, which maps the Throwable to a message.
 */
package app.init

import app.credential.secondary.ActionFunction
import app.logging.ErrorLogger
import app.versioning.CheckVersionResult
import app.versioning.ErrorState
import app.versioning.MaintenanceResult
import app.versioning.UpToDateResult
import app.versioning.UpdateRequiredResult
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError

class BootResultHandler(private val presenter: SessionInitializer, private val caseId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                when (val response = p1 as CheckVersionResult) {
                    is UpToDateResult -> {
                        // Only an up-to-date version goes on to refresh config. Update-required
                        // and maintenance pass false and true, respectively, to BootContinuation.
                        presenter.refreshConfigData()
                    }
                    is UpdateRequiredResult -> {
                        presenter.dispatch(app.credential.secondary.BootContinuation(false))
                    }
                    is MaintenanceResult -> {
                        presenter.dispatch(app.credential.secondary.BootContinuation(true))
                    }
                    is ErrorState -> {
                        // A reason that is not a PepperError, including null, is replaced by a
                        // PepperError carrying the unknown-error string. showBootError then
                        // displays that text instead of its generic message.
                        presenter.dispatch(BootActionFunction(false, response.reason.let { it as? PepperError } ?: PepperError(presenter.resourceManager.getString(R.string.unknown_error)), 0))
                    }
                }
            }
            1 -> {
                val t = p1 as Throwable
                // Cases 1 and 2 behave identically: they log the error, then show it on the boot
                // screen.
                ErrorLogger.log(t, null)
                presenter.dispatch(BootActionFunction(false, t, 0))
            }
            2 -> {
                val t = p1 as Throwable
                ErrorLogger.log(t, null)
                presenter.dispatch(BootActionFunction(false, t, 0))
            }
            3 -> {
                if (p1 as Boolean) {
                    // True routes home when credentials are stored and to the start route
                    // otherwise. False shows the boot error with a null throwable and flag true,
                    // which renders the generic message.
                    if(presenter.storageHelper.hasCredentials()) {
                        presenter.dispatch(app.credential.secondary.BootHomeRoute())
                    } else {
                        presenter.dispatch(app.credential.secondary.BootStartRoute())
                    }
                } else {
                    presenter.dispatch(BootActionFunction(true, null, 0))
                }
            }
            else -> {
                val t = p1 as Throwable
                // This default case prints the stack trace instead of going through ErrorLogger.
                t.printStackTrace()
                presenter.dispatch(BootActionFunction(false, t, 0))
            }
        }
    }
}
