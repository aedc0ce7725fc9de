package app.credential.secondary

import app.buttons.ButtonType
import app.checkin.CheckInManager

/**
 * Once the device has a location fix (the app's role of the R8-merged LambdaDispatcher's
 * kind 27), the check-in of [type] starts from the stored fix; the fix itself is only checked to
 * be a location.
 */
class CheckInStarter(
    @JvmField val manager: CheckInManager,
    @JvmField val type: ButtonType,
) : (Any?) -> Any? {

    override fun invoke(fix: Any?): Any? {
        fix as android.location.Location
        return manager.startCheckIn(type)
    }
}
