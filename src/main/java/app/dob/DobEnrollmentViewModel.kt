package app.dob

import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.credential.secondary.LambdaDispatcher
import app.storage.AppRepository
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * View model handling date of birth enrollment.
 */
class DobEnrollmentViewModel(
    val signUpValidationManager: SignUpValidationManager,
    val sdkHelper: AppRepository,
    val configDataManager: ConfigDataManager,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager
) : BasePresenter() {

    /**
     * Starts null, meaning no date picked, so buttonEnabledFlow starts false. A StateFlow does not
     * re-emit a date equal to the current one.
     */
    val dobFlow = MutableStateFlow<Date?>(null)

    // Whether the submit button can be used for the currently picked date of birth
    val buttonEnabledFlow: Flow<Boolean> = dobFlow.map { dob -> dob != null }

    /** The same flow as [dobFlow], under the name the date picker's callback sets. */
    val birthDate: MutableStateFlow<Date?>
        get() = dobFlow

    /** The texts the error message falls back to. */
    val context: ResourceManager
        get() = resourceManager

    /** Shows why saving the date failed on the prompt (LambdaDispatcher kind 7). */
    fun showError(error: Throwable) {
        runWhenReady(DobEnrollmentError(error, this))
    }

    /** Closes the prompt once the date is saved. */
    fun closeScreen() {
        runWhenReady { view -> (view as DobEnrollmentDialog).dismissAllowingStateLoss() }
    }

}
