package app.ui

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.storage.AppRepository
import com.elnono.tenants.tenantname.R
import io.reactivex.subjects.BehaviorSubject

/**
 * GdprClickListener uses sdkHelper to send consent and loadingManager for the spinner.
 */
class GdprViewModel(
    val sdkHelper:  AppRepository,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
) : BasePresenter() {

    /** How the consent step ended; the last result is kept for late subscribers. */
    val stepResults: BehaviorSubject<StepResult> = BehaviorSubject.create()

    fun updateStepResultExt(result: StepResult) {
        stepResults.onNext(result)
    }

    /** The consent is saved: the home screen becomes the only screen, as after sign-in. */
    fun onStepFinished() {
        runWhenReady { view ->
            (view as GdprFragment).navigationCallback.openHome(null)
            Unit
        }
    }

    /** A failed save: the button is enabled again and the error is shown. */
    fun handleThrowable(t: Throwable) {
        runWhenReady { view ->
            val fragment = view as GdprFragment
            fragment.binding.actionButton.isEnabled = true
            fragment.showError(t.message ?: resourceManager.getString(R.string.generic_error))
            Unit
        }
    }
}
