package app.init

import android.location.Location
import android.os.RemoteException
import app.checkin.CheckInManager
import app.checkin.GrantedPermissions
import app.checkin.LocationProvider
import app.checkin.PartiallyGrantedPermissions
import app.checkin.PushAndProfileUpdater
import app.checkin.UiMarker
import app.checkout3.ErrorMapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.ServerConnectionException
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.dorvono.peppersdk.model.error.PepperError
import io.reactivex.Single
import com.dorvono.peppersdk.model.locations.Location as PepperLocation

/**
 * One class serves several callbacks. caseId picks the method in invoke, and `target` and `flag`
 * carry the values that case needs. The type of `target` depends on caseId.
 */
class BootActionFunction : Function1<Any?, Any> {
    private val caseId: Int
    private val target: Any?
    private val flag: Boolean

    /**
     * Both constructors set the same fields; they differ only in parameter order.
     */
    constructor(target: Any?, flag: Boolean, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?, caseId: Int) {
        this.caseId = caseId
        this.flag = flag
        this.target = target
    }

    /**
     * Stops any running animation and shows the message for the stored error.
     */
    fun showBootError(t: BootActivity) {
        // A running animator is ended before its reference is cleared; a stopped one is simply
        // dropped.
        if ((t.animator?.isRunning) == true) {
            t.animator?.end()
        }
        t.animator = null
        t.setLoadingState(true, flag)
        // `target` may be null, for example after a false layout result; that falls through to the
        // generic message.
        val tmp_0 = target as Throwable?
        if (tmp_0 is NoInternetException) {
            val p = t.getString(R.string.offline_error)
            t.showError(p)
            return
        }
        if (tmp_0 is ServerConnectionException) {
            val p_0 = t.getString(R.string.network_error)
            t.showError(p_0)
            return
        }
        val tmp_1: String
        if (tmp_0 is PepperError) {
            // A PepperError with a null message also gets the generic text.
            tmp_1 = tmp_0.message ?: t.getString(R.string.generic_error)
        } else {
            tmp_1 = t.getString(R.string.generic_error)
        }
        val p_1 = tmp_1
        t.showError(p_1)
    }

    /**
     * Animates the map camera to the given location, zooming closer when [accurate] is set.
     */
    fun animateToLocation(accurate: Boolean, map: com.google.android.gms.maps.GoogleMap, location: Location) {
        // The zoom is 17 when accurate and 13 otherwise; the larger value is closer.
        val cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
            LatLng(
                location.latitude,
                location.longitude
            ),
            if (accurate) 17f else 13f
        )
        // Animation duration in milliseconds, no callback
        map.animateCamera(cameraUpdate, 500, null)
    }

    fun checkIn(p0: PepperLocation, p1: Boolean, t: CheckInManager): Any {
        return t.performCheckIn(p0, p1)
    }

    /**
     * Sends the token when forced or when it differs from the stored one.
     */
    fun updatePushToken(d: String, e: Boolean, t: PushAndProfileUpdater) {
        // The token is also sent when no "gcmToken" is stored, because null never equals d.
        if (e || (d != t.storageHelper.preferences.getString("gcmToken", null))) {
            t.updateUserDetails(d)
        }
    }

    /**
     * Given the passed in marker, determine what further checks, if any need to be performed.
     */
    fun checkLocationSettings(p0: UiMarker, p1: Boolean, t: LocationProvider): Single<Boolean> {
        // Partially granted permissions lead to a settings check only when p1 is false. Other
        // markers emit false.
        return if (p0 is GrantedPermissions) {
            t.checkLocationSettings() as Single<Boolean>
        } else if (p0 is PartiallyGrantedPermissions && !p1) {
            t.checkLocationSettings() as Single<Boolean>
        } else {
            Single.just(false)
        }
    }

    fun translateError(p0: Throwable, p1: Boolean, t: ErrorMapper): Single<Nothing> {
        // The result only ever emits the mapped error, never a value.
        return Single.error(t.translateError(p0, p1))
    }

    /**
     * Any caseId above 6 goes to translateError. A mismatched p1 or target throws
     * ClassCastException. Methods that return Unit hand back Unit as Any.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> showBootError(p1 as BootActivity)
            2 -> animateToLocation(flag, p1 as com.google.android.gms.maps.GoogleMap, target as Location)
            4 -> checkIn(p1 as PepperLocation, flag, target as CheckInManager)
            5 -> updatePushToken(p1 as String, flag, target as PushAndProfileUpdater)
            6 -> checkLocationSettings(p1 as UiMarker, flag, target as LocationProvider)
            else -> translateError(p1 as Throwable, flag, target as ErrorMapper)
        }
    }
}
