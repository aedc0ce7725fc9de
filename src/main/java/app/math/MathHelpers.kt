@file:JvmName("MathHelpers")

package app.math

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentActivity
import app.response.AppUtils
import com.dorvono.peppersdk.model.awards.Award

/** Rounds half-even to two decimal places (money amounts): 2.345 gives 2.34, 2.355 gives 2.36. */
fun roundToTwoDecimals(value: Double): Double = AppUtils.roundToTwoDecimals(value)

/**
 * Adds an always-enabled back handler that runs [onBack] instead of the default back behaviour;
 * it stays registered as long as the dispatcher does.
 */
fun OnBackPressedDispatcher.addBackPressedHandler(onBack: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack()
        }
    }
    addCallback(callback)
    return callback
}

object CommonUtils {
    /** A value created by [initializer] on first access and kept from then on (thread-safe). */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** Hides the soft keyboard of [activity]'s window (see AppUtils.hideKeyboardFromActivity). */
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity) = AppUtils.hideKeyboardFromActivity(activity)

    /** The awards the user can use now: started, and not expired (see AppUtils.filterAvailableAwards). */
    @JvmStatic
    fun filterAwards(awards: List<Award>): List<Award> = AppUtils.filterAvailableAwards(awards)
}
