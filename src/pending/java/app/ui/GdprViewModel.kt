package app.ui

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.storage.AppRepository
import com.elnono.tenants.tenantname.features.main.MainActivity
import app.home.MainActivityActions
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

    /**
     * The consent is saved: the activity moves on to its start screen once it is resumed (the
     * same path MainActivity takes after start-up).
     */
    fun onStepFinished() {
        runWhenReady { view ->
            val activity = (view as GdprFragment).activity
            if (activity is MainActivity) MainActivityActions(1).invoke(activity)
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
