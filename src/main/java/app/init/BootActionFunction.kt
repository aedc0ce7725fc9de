/*
 * Dispatches on caseId to one of eight boot and app actions: showing a boot error, reporting a
 * dashboard error, moving a map camera, playing the award animations, checking in, updating a push
 * token, choosing location-settings checks, or turning an error into a failed Single. Each
 * instance fixes a target and a flag at construction. invoke casts its argument and the target to
 * whatever the chosen case needs, so caseId, target type and argument type must agree or a
 * ClassCastException is thrown. The two constructors differ only in parameter order.
 */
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
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import com.dorvono.peppersdk.model.locations.Location as PepperLocation

class BootActionFunction : Function1<Any?, Any> {
    /**
     * Selects the branch in invoke. Any value outside 0–6 falls through to translateError.
     */
    private val caseId: Int
    /**
     * Depends on the case: a Throwable for 0, then DashboardPresenter, Location,
     * AwardAnimationType, CheckInRepository, PushAndProfileUpdater, LocationProvider or
     * ErrorMapper. Cases 0 and 3 cast it inside their own method instead of receiving it from
     * invoke.
     */
    private val target: Any?
    private val flag: Boolean

    constructor(target: Any?, flag: Boolean, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.flag = flag
    }

    /**
     * Sets the same fields as the other constructor with flag and target swapped in the signature.
     * BootResultHandler uses this form, for example (false, throwable, 0).
     */
    constructor(flag: Boolean, target: Any?, caseId: Int) {
        this.caseId = caseId
        this.flag = flag
        this.target = target
    }

    /**
     * Stops any running animation and shows the message for the stored error.
     */
    fun showBootError(t: BootActivity) {
        // The running animation is ended before the reference is dropped, so it does not keep
        // playing behind the error state.
        if ((t.animator?.isRunning) == true) {
            t.animator?.end()
        }
        t.animator = null
        t.setLoadingState(true, flag)
        // A null target, as dispatched when the layout fetch returns false, matches none of the
        // checks below and ends with the generic message.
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
            // A PepperError whose message is null also falls back to the generic string.
            tmp_1 = tmp_0.message ?: t.getString(R.string.generic_error)
        } else {
            tmp_1 = t.getString(R.string.generic_error)
        }
        val p_1 = tmp_1
        t.showError(p_1)
    }

    fun onDashboardError(error: Throwable, state: Boolean, presenter: DashboardPresenter) {
        // The loading value is set before the error action is dispatched.
        presenter.loadingLiveData.value = state
        presenter.dispatch(ErrorDisplayAction(error, presenter, 1))
    }

    /**
     * Animates the map camera to the given location, zooming closer when [accurate] is set.
     */
    fun animateToLocation(accurate: Boolean, map: com.google.android.gms.maps.GoogleMap, location: Location) {
        // Only latitude and longitude of the fix are used. Example: accurate=true frames the point
        // at zoom 17, false at the wider 13.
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
        // A null type, or any type other than BURN, gets only the confetti burst and the scale
        // pulses below. The circular reveals and the continuous stamp rain run only for BURN, and
        // only when the dialog has a view.
        val type = target as AwardAnimationType?

        val baseSize = Size(28, 15.0f)
        // The extra sizes reuse the base mass, so particles differ only in dimension and a mass
        // variance of 0.2.
        val mass = baseSize.mass
        val sizes = listOf(
            baseSize,
            Size(16, mass, 0.2f),
            Size(20, mass, 0.2f),
            Size(24, mass, 0.2f),
            Size(32, mass, 0.2f),
            Size(36, mass, 0.2f)
        )
        val checkmark = t1.createStampIcon()
        val shapes = listOf(Shape.DrawableShape(checkmark, true))
        val colours = listOf(Color.parseColor("#AAFFC926"))
        val rotation = Rotation(multiplier2D = 0.0f, multiplier3D = 2.0f)
        // Emits for 100 ms. With a timeToLive of 100 ms each piece is short-lived.
        val duration = Emitter(100L)
        val emissionRate = EmitterConfig(duration)
        // amountPerMs is emittingTime divided by 40 in whole ms and then by 1000; for example, 100 ms gives 0.002.
        emissionRate.amountPerMs = emissionRate.emittingTime / 40 / 1000.0f
        val position = Position.Relative(0.5, 0.5)
        val emitter = Party(speed = 10.0f, damping = 0.97f, size = sizes, colors = colours, shapes = shapes, timeToLive = 100L, position = position, rotation = rotation, emitter = emissionRate)

        with(t1.binding as BurnScreenBinding) {
            // Both parties start from the centre of the particle view. The copy flips the 3D spin
            // from 2 to -2, so the stamps turn in both directions.
            partYaboo.start(
                emitter,
                emitter.copy(rotation = Rotation(multiplier2D = 0.0f, multiplier3D = -2.0f))
            )
        }

        // Pulses the view from 1.2 back to 1.0. The secondary view pulses only when flag is set
        // and its container is visible.
        UiHelpers.createScaleAnimator((t1.binding as BurnScreenBinding).scaleView, 1.2f, 1.0f).start()

        if (flag && VisibilityHelper.isVisible((t1.binding as BurnScreenBinding).secondaryContainer)) {
            UiHelpers.createScaleAnimator((t1.binding as BurnScreenBinding).secondaryScaleView, 1.2f, 1.0f).start()
        }

        if (type == AwardAnimationType.BURN) {
            val viewToCutFrom = t1.view
            if (viewToCutFrom != null) {
                // Hide the reveal view by shrinking it from its full covering radius to zero
                val from = (t1.binding as BurnScreenBinding).revealView
                // The start radius is the distance from the centre to the farthest corner, rounded
                // up. Example: a 300×200 view gives centre (150,100), and sqrt(150²+100²)=180.28
                // rounds up to 181.
                val midpointX = (t1.binding as BurnScreenBinding).revealView.width / 2
                val midpointY = (t1.binding as BurnScreenBinding).revealView.height / 2
                val xPow = Math.pow(Math.max(from.width - midpointX, midpointX).toDouble(), 2.0)
                val startRadius = Math.ceil(Math.sqrt(Math.pow(Math.max(from.height - midpointY, midpointY).toDouble(), 2.0) + xPow)).toInt().toFloat()
                val zeroRadius = 0f

                val anim3 = ViewAnimationUtils.createCircularReveal(from, midpointX, midpointY, startRadius, zeroRadius)
                // Each reveal gets its own StampAwardAnimatorListener, told apart by the values 1
                // and 2.
                anim3.addListener(StampAwardAnimatorListener(t1, 1))

                // Reveal the success layout from the centre of the dialog view
                val from2 = (t1.binding as BurnScreenBinding).successLayout.root
                val midpointX2 = viewToCutFrom.width / 2
                val midpointY2 = viewToCutFrom.height / 2
                // The end radius uses successLayout's own width and height, measured against the
                // dialog-view centre.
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
                // The hide runs first, then the reveal. The set's duration is applied to each
                // child, so each takes 450 ms and the pair about 900 ms.
                animSet.playSequentially(anim3, anim4)
                animSet.duration = 450L

                animSet.start()

                // Starts a second, continuous effect. Emitter(Long.MAX_VALUE) keeps stamps
                // drifting for as long as the particle view runs.
                val checkmark1 = t1.createStampIcon()
                val sizes1 = listOf(
                    Size(28, 150.0f, 5.0f),
                    Size(16, 130.0f, 5.0f),
                    Size(20, 135.0f, 5.0f),
                    Size(24, 140.0f, 5.0f),
                    Size(32, 155.0f, 5.0f),
                    Size(36, 160.0f, 5.0f)
                )
                val shapes1 = listOf(Shape.DrawableShape(checkmark1, true))
                val colours1 = listOf(Color.parseColor("#AAFFC926"))
                val rotation1 = Rotation(speed = 0.03f, variance = 0.1f, multiplier2D = 8.0f, multiplier3D = 0.0f)
                val duration1 = Emitter(Long.MAX_VALUE)
                val emissionRate1 = EmitterConfig(duration1)
                // 0.1 pieces per millisecond, which is one every 10 ms or 100 per second.
                emissionRate1.amountPerMs = 1.0f / 10
                // Spawn points are spread over the whole view, from the top-left corner to the
                // bottom-right.
                val range = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 1.0))
                val emitter1 = Party(speed = 0.4f, damping = 1.0f, size = sizes1, colors = colours1, shapes = shapes1, timeToLive = 1000L, position = range, rotation = rotation1, emitter = emissionRate1)

                with(t1.binding as BurnScreenBinding) {
                    // Four parties with spin speeds of 0.03, -0.03, 0.01 and -0.01 vary how the
                    // falling stamps rotate.
                    partYaboo.start(
                        emitter1,
                        emitter1.copy(rotation = Rotation(speed = -0.03f, multiplier3D = 0.0f)),
                        emitter1.copy(rotation = Rotation(speed = 0.01f, multiplier3D = 0.0f)),
                        emitter1.copy(rotation = Rotation(speed = -0.01f, multiplier3D = 0.0f))
                    )
                }
            }
        }
    }

    fun checkIn(p0: PepperLocation, p1: Boolean, t: CheckInRepository): Any {
        // Returns whatever performCheckIn returns, with the flag passed through as its second
        // argument.
        return t.performCheckIn(p0, p1)
    }

    /**
     * Sends the token when forced or when it differs from the stored one.
     */
    fun updatePushToken(d: String, e: Boolean, t: PushAndProfileUpdater) {
        // Example: with e false and d equal to the stored "gcmToken", nothing is sent. A missing
        // stored value reads as null, which never equals d, so the first token is sent.
        if (e || (d != t.storageHelper.preferences.getString("gcmToken", null))) {
            t.updateUserDetails(d)
        }
    }

    /**
     * Given the passed in marker, determine what further checks, if any need to be performed.
     */
    fun checkLocationSettings(p0: UiMarker, p1: Boolean, t: LocationProvider): Single<Boolean> {
        // A fully granted marker always checks. A partially granted one checks only when the flag
        // is false. Any other marker yields false without a check.
        return if (p0 is GrantedPermissions) {
            t.checkLocationSettings2() as Single<Boolean>
        } else if (p0 is PartiallyGrantedPermissions && !p1) {
            t.checkLocationSettings2() as Single<Boolean>
        } else {
            Single.just(false)
        }
    }

    fun translateError(p0: Throwable, p1: Boolean, t: ErrorMapper): Single<Nothing> {
        // The mapped error is wrapped in Single.error, so subscribers receive it through onError,
        // not as a value.
        return Single.error(t.translateError(p0, p1))
    }

    override fun invoke(p1: Any?): Any {
        // The casts happen here at call time, so a mismatched argument throws from invoke.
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
