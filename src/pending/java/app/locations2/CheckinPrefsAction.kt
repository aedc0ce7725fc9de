package app.locations2

import android.content.SharedPreferences
import android.os.Parcel
import android.os.RemoteException
import app.analytics.AnalyticsTracker
import app.maps.MapWrapper
import app.maps.SettingsProxy
import com.google.android.gms.maps.model.RuntimeRemoteException
import io.reactivex.disposables.Disposable

/**
 * Kind selects the target type: 0 expects a MapWrapper, 1 a SharedPreferences.Editor, any other
 * value a Disposable. A mismatched target throws ClassCastException.
 */
class CheckinPrefsAction(
    private val kind: Int,
    private val enabled: Boolean,
) : Function1<Any, Any> {

    override fun invoke(target: Any): Any {
        return when (kind) {
            0 -> {
                val mapHandle = target as MapWrapper
                val objectDelegate = mapHandle.settings
                try {
                    // Binder transaction 4 on the settings delegate, carrying the inverted flag
                    val proxy = objectDelegate.delegate as SettingsProxy
                    val parcel: Parcel = proxy.obtainParcel()
                    parcel.writeInt(if (enabled) 0 else 1)
                    proxy.transact(parcel, 4)
                } catch (e: RemoteException) {
                    // Rethrown as the Maps runtime exception type so callers need not handle
                    // RemoteException.
                    throw RuntimeRemoteException(e)
                }
                Unit
            }
            1 -> {
                val editor = target as SharedPreferences.Editor
                // Only staged here. Nothing persists until the caller commits or applies the
                // editor.
                editor.putBoolean("pepper_logged_in", enabled)
                Unit
            }
            else -> {
                val disposable = target as Disposable
                if (enabled) {
                    AnalyticsTracker.logEvent("Prompted_Checkin_Shown")
                }
                Unit
            }
        }
    }
}
