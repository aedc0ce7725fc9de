package app.locations2

import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import com.google.android.gms.maps.GoogleMap
import io.reactivex.disposables.Disposable

/**
 * Kind selects the target type: 0 expects a GoogleMap, 1 a SharedPreferences.Editor, any other
 * value a Disposable. A mismatched target throws ClassCastException.
 */
class CheckinPrefsAction(
    private val kind: Int,
    private val enabled: Boolean,
) : Function1<Any, Any> {

    override fun invoke(target: Any): Any {
        return when (kind) {
            0 -> {
                // Scroll gestures on the map take the inverse of the flag (UiSettings call 4).
                (target as GoogleMap).uiSettings.isScrollGesturesEnabled = !enabled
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
