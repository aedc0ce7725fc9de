package app.checkin

import app.storage.PepperPreferences
import io.reactivex.Single

class StoredStateProvider(
    val storageHelper: PepperPreferences
) {

    val storageLazy = lazy { storageHelper }

    fun loadStoredSingle(): Single<StoredState> {
        // Loading is deferred until subscription and runs on the subscribing thread.
        return Single.fromCallable {
            storageLazy.value.loadAppState()
        }
    }
}
