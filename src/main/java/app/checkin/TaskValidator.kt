/*
 * Holds the repository, the preferences and one disposable slot, and lastValidationTask reads and
 * writes through that DisposableSlot delegate.
 */
package app.checkin

import app.disposal.DisposableSlot
import app.storage.AppRepository
import app.storage.PepperPreferences
import io.reactivex.disposables.CompositeDisposable

class TaskValidator(val sdkHelper: AppRepository, val storageHelper: PepperPreferences) {

    val validationTaskHolder = DisposableSlot(CompositeDisposable())
    var lastValidationTask by validationTaskHolder
}
