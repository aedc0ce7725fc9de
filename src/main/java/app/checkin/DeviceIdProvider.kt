/*
 * Resolves a device identifier as a Single of Optional2. It tries, in order, a stored preference,
 * the system ANDROID_ID and the Firebase installation id. It emits an empty Optional2 when device
 * uniqueness is disabled or no content resolver is available.
 */
package app.checkin

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.analytics.ConfigDataManager
import app.disposal.Optional2
import app.filters.FilterCallbacks
import app.storage.PepperPreferences
import app.util2.SupportUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext

class DeviceIdProvider(
    val context: Context,
    val configDataManager: ConfigDataManager,
    val storageHelper: PepperPreferences
) {

    fun fetchDeviceId(): Single<Any> {
        // The config flag is checked first, so no lookup runs while it is off.
        if (!configDataManager.isDeviceUniquenessEnabled) {
            return Single.just(Optional2(null))
        }

        val storedId = storageHelper.preferences.getString("device_id", null)
        // Empty or whitespace-only stored values count as absent and fall through.
        if (!storedId.isNullOrBlank()) {
            return Single.just(Optional2(storedId))
        }

        // Falls back to the system ANDROID_ID
        val resolver = context.contentResolver ?: return Single.just(Optional2(null))
        val androidId = Settings.Secure.getString(resolver, "android_id")
        if (!androidId.isNullOrBlank()) {
            return Single.just(Optional2(androidId))
        }

        // Last resort: the Firebase installation id
        val service = com.google.firebase.installations.FirebaseInstallations.getInstance()
        // The context must be an Activity here, or the cast throws.
        val single = SupportUtils.getSingleForActivity(service.id, context as Activity)
        val mapped = SingleMap(single, RxCallbackAdapter(0, FilterCallbacks(22)))
        @Suppress("UNCHECKED_CAST")
        val fallback = RxCallbackAdapter(1, FilterCallbacks(23)) as Function<Throwable, SingleSource<Any>>
        // Errors from the installation lookup go to the resume function instead of reaching the
        // subscriber.
        return SingleResumeNext(mapped, fallback)
    }

    /** [fetchDeviceId] under the name the registration chain calls. */
    fun fetch(): Single<Any> = fetchDeviceId()
}
