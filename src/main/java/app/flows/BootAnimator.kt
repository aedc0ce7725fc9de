/*
 * Wraps a callback object so RxJava operators can call it as a Function through apply or as a
 * Consumer through accept. The integer kind decides which type the target is cast to and which
 * type the result is cast to. A kind and target that do not match fail with a ClassCastException
 * on the first call. When the target is a BootActivity, playIntroAnimation runs an entrance
 * animation and then an endless pulse, stores the chain on the activity's exitAnimator, and
 * removes the splash view.
 */
package app.flows

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import app.credential.secondary.ActionFunction
import app.credential.secondary.LambdaDispatcher
import app.databinding.ActivityBootBinding
import app.disposal.Optional2
import app.init.BootResultHandler
import app.orders.FetchOrderAction
import app.storage.CheckInActionHandler
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.common.OperationResult
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Adapts the callback held in [target] to RxJava's [Function] and [Consumer]; [kind] tells
 * which callback type it is. Also runs the splash exit animation of [BootActivity].
 */
class BootAnimator(
    val kind: Int,
    val target: Any,
) : Function<Any, Any?>, Consumer<Any?> {

    /**
     * Moves and scales the logo from the splash view into place while the subtitle fades in,
     * then keeps the logo pulsing and removes the splash view.
     */
    fun playIntroAnimation(wrapper: SplashScreenViewProvider) {
        val splashView = wrapper
        val view = splashView.view
        // This method needs target to be a BootActivity; any other target fails here before
        // anything is animated.
        val componentBootActivity = target as BootActivity
        // Gives the starting scale that makes the logo two thirds as wide as the splash view. For
        // example, a 1080 px splash and a 360 px logo give 1080*2/3/360 = 2.0. A logo that has not
        // been laid out has width 0, which gives Infinity.
        val app: Float =
            view.width * 2.0f / 3.0f / (componentBootActivity.requireBinding() as ActivityBootBinding).logo.width
        // Uses the same two-thirds rule on the vertical axis, so the starting scaleX and scaleY
        // can differ when the aspect ratios differ.
        val boot: Float =
            view.height * 2.0f / 3.0f / (componentBootActivity.requireBinding() as ActivityBootBinding).logo.height

        // Move the logo by half of the subtitle height plus its top margin
        val subtitleHeight: Float = (componentBootActivity.requireBinding() as ActivityBootBinding).subtitle.height.toFloat()
        val layoutParams = (componentBootActivity.requireBinding() as ActivityBootBinding).subtitle.layoutParams
        // Only MarginLayoutParams carry a topMargin, so any other layout type counts as a zero
        // margin on the next step.
        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else {
            null
        }
        // For a subtitle 40 px tall with an 8 px top margin, (40 + 8) / 2 = 24. The logo starts 24
        // px lower and slides up to 0.
        val subtitleHeightAndMargin: Float = (subtitleHeight + (params?.topMargin ?: 0)) / 2.0f

        val flyUpAnimator = ObjectAnimator.ofFloat(
            (componentBootActivity.requireBinding() as ActivityBootBinding).logo,
            "translationY",
            subtitleHeightAndMargin, 0f,
        )
        // The path's x drives scaleX and its y drives scaleY. The straight line from (app, boot)
        // to (1, 1) brings both axes to natural size together.
        val path = Path()
        path.moveTo(app, boot)
        path.lineTo(1.0f, 1.0f)
        val rescaleAnimator = ObjectAnimator.ofFloat(
            (componentBootActivity.requireBinding() as ActivityBootBinding).logo,
            "scaleX",
            "scaleY",
            path,
        )

        val subtextAnimator = ObjectAnimator.ofFloat(
            (componentBootActivity.requireBinding() as ActivityBootBinding).subtitle,
            "alpha",
            0f, 1f,
        )

        val exitAnimationSet = AnimatorSet()
        exitAnimationSet.playTogether(
            flyUpAnimator,
            rescaleAnimator,
            subtextAnimator,
        )
        // The interpolator applies to all three children, so each one pulls back slightly before
        // it moves and overshoots past its end value before settling.
        exitAnimationSet.setInterpolator(AnticipateOvershootInterpolator())
        // The duration is 1.5 times the platform's long animation time, computed as a Double and
        // then truncated. For example, 500 ms becomes 750 ms.
        exitAnimationSet.setDuration((componentBootActivity.getResources().getInteger(android.R.integer.config_longAnimTime).toLong() * 1.5).toLong())

        // Looping animation
        val loopingAnimatorSet = AnimatorSet()
        // The keyframes 1 → 0.85 → 1 are symmetric, so REVERSE repeats look the same as forward
        // ones.
        val alphaPulseAnimator: ValueAnimator = ObjectAnimator.ofFloat(
            (componentBootActivity.requireBinding() as ActivityBootBinding).logo,
            "alpha",
            1f, 0.85f, 1f,
        )
        alphaPulseAnimator.setRepeatMode(ValueAnimator.REVERSE)
        alphaPulseAnimator.setRepeatCount(ValueAnimator.INFINITE)
        val path2 = Path()
        path2.moveTo(1.0f, 1.0f)
        // The scale dips to 0.97 on both axes and returns to 1, giving a slight breathing effect
        // that matches the alpha pulse.
        path2.lineTo(0.97f, 0.97f)
        path2.lineTo(1.0f, 1.0f)
        val scalePulseAnimator: ValueAnimator = ObjectAnimator.ofFloat(
            (componentBootActivity.requireBinding() as ActivityBootBinding).logo,
            "scaleX",
            "scaleY",
            path2,
        )
        scalePulseAnimator.setRepeatMode(ValueAnimator.REVERSE)
        scalePulseAnimator.setRepeatCount(ValueAnimator.INFINITE)
        loopingAnimatorSet.playTogether(alphaPulseAnimator, scalePulseAnimator)
        // Each pulse pass lasts four long animation times, for example 2000 ms. Because both
        // children repeat forever, this set and the chain that holds it never end on their own.
        loopingAnimatorSet.setDuration(componentBootActivity.getResources().getInteger(android.R.integer.config_longAnimTime).toLong() * 4L)

        // Entrance first, then the endless pulse
        val introAnimationSet = AnimatorSet()
        // playSequentially starts the pulse only after the entrance set has ended.
        introAnimationSet.playSequentially(exitAnimationSet, loopingAnimatorSet)
        introAnimationSet.start()
        // Keeping the running chain on the activity lets other code reach it and stop the endless
        // pulse.
        componentBootActivity.exitAnimator = introAnimationSet
        // The splash view is removed right after the start. The animated logo and subtitle belong
        // to the activity's own binding, not to the splash view.
        splashView.remove()
    }

    /**
     * Kind 13 also casts the item to OperationResult. Kinds 18 and 20 go to an ActionFunction.
     * Every other kind goes to a BootResultHandler.
     */
    override fun accept(t1: Any?) {
        when (kind) {
            13 -> {
                (target as FetchOrderAction).invoke(t1 as OperationResult)
            }
            18, 20 -> {
                (target as ActionFunction).invoke(t1)
            }
            22, 23, 24, 25 -> {
                (target as BootResultHandler).invoke(t1)
            }
            else -> {
                (target as BootResultHandler).invoke(t1)
            }
        }
    }

    /**
     * Each branch invokes the target and casts the result to the type its operator expects. The
     * casts are nullable, so a null result passes the cast unchanged.
     */
    override fun apply(t1: Any): Any? = when (kind) {
        4 -> (target as LambdaDispatcher).invoke(t1) as SingleSource<*>?
        7 -> (target as ActionFunction).invoke(t1) as TenantSettings?
        9 -> (target as CheckInActionHandler).invoke(t1) as Optional2<*>?
        11 -> (target as ActionFunction).invoke(t1) as Boolean?
        17 -> {
            (target as ActionFunction).invoke(t1)
            throw NullPointerException()
        }
        19 -> (target as ActionFunction).invoke(t1) as SingleSource<*>?
        27 -> (target as LambdaDispatcher).invoke(t1) as SingleSource<*>?
        28 -> (target as ActionFunction).invoke(t1) as SingleSource<*>?
        else -> (target as ActionFunction).invoke(t1) as List<*>?
    }
}
