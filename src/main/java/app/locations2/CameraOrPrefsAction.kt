/*
 * Kind 0 animates the given GoogleMap camera vertically by number pixels; any other kind writes
 * number to the given SharedPreferences.Editor under permsRequestedForAutoCheckIn; both return
 * Unit.
 */
package app.locations2

import android.content.SharedPreferences
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class CameraOrPrefsAction(val number: Int, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                (p1 as GoogleMap).animateCamera(CameraUpdateFactory.scrollBy(0f, number.toFloat()))
            }
            else -> (p1 as SharedPreferences.Editor).putInt("permsRequestedForAutoCheckIn", number)
        }
        return Unit
    }
}
