package app.init

import android.animation.AnimatorSet
import android.graphics.Color
import android.location.Location
import android.os.RemoteException
import android.view.ViewAnimationUtils
import app.checkin.CheckInRepository
import app.checkin.GrantedPermissions
import app.checkin.LocationProvider
import app.checkin.PartiallyGrantedPermissions
import app.checkin.PushAndProfileUpdater
import app.checkin.UiMarker
import app.checkout3.ErrorMapper
import app.dashboard.DashboardPresenter
import app.dashboard.dispatch
import app.location.details.ErrorDisplayAction
import app.alrerio.dialog.AwardAnimationType
import app.alrerio.dialog.AlreRioAwardDialog
import app.alrerio.dialog.StampAwardAnimatorListener
import app.util.UiHelpers
import app.view.VisibilityHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.ServerConnectionException
import com.elnono.tenants.tenantname.R
import app.databinding.BurnScreenBinding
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

    fun onDashboardError(error: Throwable, state: Boolean, presenter: DashboardPresenter) {
        // The state is set before the error display action is dispatched.
        presenter.loadingLiveData.value = state
        presenter.dispatch(ErrorDisplayAction(error, presenter, 1))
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

    fun playAwardAnimation(t1: AlreRioAwardDialog) {
        // A null or non-BURN type skips the circular reveal below.
        val type = target as AwardAnimationType?

        val baseSize = re.e_2(15.0f, 28, 4)
        val mass = baseSize.b
        val sizes = listOf(
            baseSize,
            re.e_2(mass, 0.2f, 16),
            re.e_2(mass, 0.2f, 20),
            re.e_2(mass, 0.2f, 24),
            re.e_2(mass, 0.2f, 32),
            re.e_2(mass, 0.2f, 36)
        )
        val checkmark = t1.createCheckmarkDrawable()
        val shapes = listOf(re.b_2(checkmark, true, true))
        val colours = listOf(Color.parseColor("#AAFFC926"))
        val rotation = pe.h_2(0.0f, 2.0f, 7)
        val duration = qe.b_2(100L)
        val emissionRate = qe.c_2(duration)
        // b is a divided by 40 and then by 1000; for example, a = 100 gives 0.0025.
        emissionRate.b = emissionRate.a / 40 / 1000.0f
        val position = pe.f_2(0.5, 0.5)
        val emitter = pe.b_2(10.0f, 0.97f, sizes, colours, shapes, 100L, position, rotation, emissionRate, 2049)

        with(t1.binding as BurnScreenBinding) {
            partYaboo.a(
                emitter,
                pe.b_2.a(emitter, pe.h_2(0.0f, -2.0f, 7))
            )
        }

        UiHelpers.createScaleAnimator((t1.binding as BurnScreenBinding).scaleView, 1.2f, 1.0f).start()

        // The secondary view scales only when flag is set and its container is visible.
        if (flag && VisibilityHelper.isVisible((t1.binding as BurnScreenBinding).secondaryContainer)) {
            UiHelpers.createScaleAnimator((t1.binding as BurnScreenBinding).secondaryScaleView, 1.2f, 1.0f).start()
        }

        if (type == AwardAnimationType.BURN) {
            val viewToCutFrom = t1.view
            // There is no reveal while the dialog has no view.
            if (viewToCutFrom != null) {
                // Hide the reveal view by shrinking it from its full covering radius to zero
                val from = (t1.binding as BurnScreenBinding).revealView
                val midpointX = (t1.binding as BurnScreenBinding).revealView.width / 2
                val midpointY = (t1.binding as BurnScreenBinding).revealView.height / 2
                val xPow = Math.pow(Math.max(from.width - midpointX, midpointX).toDouble(), 2.0)
                // The radius is the distance from the centre to the farthest corner, rounded up. A
                // 300×400 view has its centre at (150, 200), giving sqrt(150² + 200²) = 250.
                val startRadius = Math.ceil(Math.sqrt(Math.pow(Math.max(from.height - midpointY, midpointY).toDouble(), 2.0) + xPow)).toInt().toFloat()
                val zeroRadius = 0f

                val anim3 = ViewAnimationUtils.createCircularReveal(from, midpointX, midpointY, startRadius, zeroRadius)
                anim3.addListener(StampAwardAnimatorListener(t1, 1))

                // Reveal the success layout from the centre of the dialog view
                val from2 = (t1.binding as BurnScreenBinding).successLayout.root
                // The reveal is centred on the dialog view's middle, but its radius uses the
                // success layout's size.
                val midpointX2 = viewToCutFrom.width / 2
                val midpointY2 = viewToCutFrom.height / 2
                val xPow2 = Math.pow(Math.max(from2.width - midpointX2, midpointX2).toDouble(), 2.0)

                val anim4 = ViewAnimationUtils.createCircularReveal(
                    from2,
                    midpointX2,
                    midpointY2,
                    zeroRadius,
                    Math.ceil(Math.sqrt(Math.pow(Math.max(from2.height - midpointY2, midpointY2).toDouble(), 2.0) + xPow2)).toInt().toFloat()
                )
                anim4.addListener(StampAwardAnimatorListener(t1, 2))

                val animSet = AnimatorSet()
                // The reveal view is hidden first, then the success layout is revealed.
                // AnimatorSet.setDuration applies 450 ms to each child, so the sequence takes
                // about 900 ms.
                animSet.playSequentially(anim3, anim4)
                animSet.duration = 450L

                animSet.start()

                val checkmark1 = t1.createCheckmarkDrawable()
                val sizes1 = listOf(
                    re.e_2(150.0f, 5.0f, 28),
                    re.e_2(130.0f, 5.0f, 16),
                    re.e_2(135.0f, 5.0f, 20),
                    re.e_2(140.0f, 5.0f, 24),
                    re.e_2(155.0f, 5.0f, 32),
                    re.e_2(160.0f, 5.0f, 36)
                )
                val shapes1 = listOf(re.b_2(checkmark1, true, true))
                val colours1 = listOf(Color.parseColor("#AAFFC926"))
                val rotation1 = pe.h_2(0.03f, 0.1f, 8.0f, 0.0f)
                // A Long.MAX_VALUE duration keeps emitting while the dialog stays up.
                val duration1 = qe.b_2(Long.MAX_VALUE)
                val emissionRate1 = qe.c_2(duration1)
                emissionRate1.b = 1.0f / 10
                val range = pe.g_2(pe.f_2(0.0, 0.0), pe.f_2(1.0, 1.0))
                val emitter1 = pe.b_2(0.4f, 1.0f, sizes1, colours1, shapes1, 1000L, range, rotation1, emissionRate1, 2048)

                with(t1.binding as BurnScreenBinding) {
                    partYaboo.a(
                        emitter1,
                        pe.b_2.a(emitter1, pe.h_2(-0.03f, 0.0f, 13)),
                        pe.b_2.a(emitter1, pe.h_2(0.01f, 0.0f, 13)),
                        pe.b_2.a(emitter1, pe.h_2(-0.01f, 0.0f, 13))
                    )
                }
            }
        }
    }

    fun checkIn(p0: PepperLocation, p1: Boolean, t: CheckInRepository): Any {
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
            t.checkLocationSettings2()
        } else if (p0 is PartiallyGrantedPermissions && !p1) {
            t.checkLocationSettings2()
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
            1 -> onDashboardError(p1 as Throwable, flag, target as DashboardPresenter)
            2 -> animateToLocation(flag, p1 as com.google.android.gms.maps.GoogleMap, target as Location)
            3 -> playAwardAnimation(p1 as AlreRioAwardDialog)
            4 -> checkIn(p1 as PepperLocation, flag, target as CheckInRepository)
            5 -> updatePushToken(p1 as String, flag, target as PushAndProfileUpdater)
            6 -> checkLocationSettings(p1 as UiMarker, flag, target as LocationProvider)
            else -> translateError(p1 as Throwable, flag, target as ErrorMapper)
        }
    }
}
