package app.crashlytics

import android.app.Activity
import android.view.View

/**
 * Ends the fade-out of a progress indicator: the indicator is gone and its alpha is back at 1,
 * so it shows fully the next time it is made visible. An activity already destroyed is left
 * untouched.
 */
class HideProgressIndicator(
    @JvmField val activity: Activity,
    @JvmField val indicator: View,
) : Runnable {

    override fun run() {
        if (!activity.isDestroyed) {
            // GONE rather than INVISIBLE, so the indicator gives up its layout space.
            indicator.visibility = View.GONE
            indicator.alpha = 1F
        }
    }
}
