package app.crashlytics

import android.view.View

/**
 * Makes the given views visible again; a null view is skipped. BackPressCallback runs it when a
 * cancelled back gesture has animated its transition back to the start, so the content and the
 * fragment container show as before the gesture.
 */
class RevealViews(vararg views: View?) : Runnable {

    private val views: Array<out View?> = views

    override fun run() {
        for (view in views) {
            view?.visibility = View.VISIBLE
        }
    }
}
