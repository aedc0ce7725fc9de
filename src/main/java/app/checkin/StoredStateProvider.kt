package app.checkin

import app.storage.PepperPreferences
import io.reactivex.Single

class StoredStateProvider(
    val storageHelper: PepperPreferences
) {

    val storageLazy = lazy { storageHelper }

    /** The static instance id, read (or made) when subscribed; the login and reset steps call it so. */
    fun getInstanceId(): Single<String> = loadStoredSingle()

    fun loadStoredSingle(): Single<StoredState> {
        // Loading is deferred until subscription and runs on the subscribing thread.
        return Single.fromCallable {
            storageLazy.value.loadAppState()
        }
    }
}
