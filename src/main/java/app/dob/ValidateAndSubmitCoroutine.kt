/*
 * Saves the picked date of birth when the button state allows it. The update is sent on the main
 * thread behind a loading dialog, and the prompt is closed on success or the error is shown.
 */
package app.dob

import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun DobEnrollmentViewModel.validateAndSubmit() {
    // first() takes the current value, so this is true only while dobFlow holds a date.
    val enabled = buttonEnabledFlow.first()
    if (enabled) {
        val dob = dobFlow.value
        withContext(Dispatchers.Main) {
            val request = UpdateUserDetailsRequest(birthdate = dob)
            val single = sdkHelper.updateUserDetails(request, loadingManager.createDialog(R.string.v2_updating_dob))
            val completable = CompletableFromSingle(single)
            val onError: (Throwable) -> Unit = { throwable -> showError(throwable) }
            disposables.add(completable.subscribe({ closeScreen() }, Consumer(onError)))
        }
    }
}
