/*
 * Runs one of two boot steps as an RxJava Action, adding each subscription to the presenter's
 * disposables. Case 0 fetches the version and hands the result and any error to BootResultHandler
 * cases 0 and 1. Every other id first switches Smartlook on or off from tenant settings, then
 * fetches the layout on the main thread with handlers 3 and 4.
 */
package app.init

import com.smartlook.android.core.api.Smartlook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action

class BootSubscribeAction(private val presenter: SessionInitializer, private val caseId: Int) : Action {
    override fun run() {
        when (caseId) {
            0 -> {
                // No observeOn here, so the handlers run on whichever thread fetchVersion emits
                // on.
                presenter.disposables.add(
                    presenter.versioningProvider.fetchVersion()
                        .subscribe(
                            BootResultHandler(presenter, 0),
                            BootResultHandler(presenter, 1)
                        )
                )
            }
            else -> {
                // A null settings object and a false flag both stop Smartlook.
                if (presenter.configDataManager.getTenantSettings()?.smartlookEnabled == true) {
                    Smartlook.instance.start()
                } else {
                    Smartlook.instance.stop()
                }
                presenter.disposables.add(
                    presenter.layoutFetcher.fetch()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BootResultHandler(presenter, 3),
                            BootResultHandler(presenter, 4)
                        )
                )
            }
        }
    }
}
