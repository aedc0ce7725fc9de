@file:JvmName("Extensions")

package extensions

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import app.logging.ErrorLogger
import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

// Kotlin-style forms of the AppUtils helpers, for callers that import them one by one from
// `extensions`.

/** Runs the Completable for its side effects; an error is reported through ErrorLogger. */
fun Completable.subscribeAndLog(): Disposable = subscribe({ }, { ErrorLogger.log(it, null) })

/** Runs the Single for its side effects and drops its value; an error is reported. */
fun <T : Any> Single<T>.subscribeAndLog(): Disposable = subscribe({ }, { ErrorLogger.log(it, null) })

/** Runs the Completable for its side effects; an error is only written to the debug log. */
fun Completable.subscribeQuietly(): Disposable = AppUtils.subscribeQuietly(this)

/** Runs the Single for its side effects and drops its value; an error is only written to the debug log. */
fun <T : Any> Single<T>.subscribeQuietly(): Disposable = AppUtils.subscribeQuietly(ignoreElement())

/** The same as [subscribeQuietly]. */
@JvmName("subscribeSafelyOn")
fun Completable.subscribeSafely(): Disposable = AppUtils.subscribeQuietly(this)

/** The same as [subscribeQuietly], called with the Completable as argument. */
fun subscribeSafely(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)

/** Runs the Completable and ignores both its completion and its error. */
fun subscribeCompletableIgnore(completable: Completable): Disposable = AppUtils.subscribeCompletableIgnore(completable)

/**
 * Sets or clears the window's keep-screen-on flag. Screens that must stay lit (a barcode to scan,
 * a payment in progress) pass true; the home screen calls it without argument on resume, so a flag
 * left by an earlier screen is cleared and the screen may sleep again.
 */
fun Activity.toggleScreenOnFlag(keepOn: Boolean = false) {
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun dpToPx(dp: Float, resources: Resources): Float = AppUtils.dpToPx(dp, resources)

@JvmName("setVisibleOrGoneOn")
fun View.setVisibleOrGone(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)

fun setVisibleOrGone(view: View?, visible: Boolean) = AppUtils.setVisibleOrGone(view, visible)
