package app.tasks

import app.drawable.PressFeedbackTouchListener

/**
 * The repeat step of a [PressFeedbackTouchListener]: while its view is held and enabled, clicks it
 * again every 300 ms; once the view is disabled the repeating stops and the press is cleared. The
 * app's one use of [TaskRunnable]'s press role (its kind 3).
 */
class RepeatClickTask(@JvmField val touchListener: PressFeedbackTouchListener) : Runnable {

    override fun run() {
        val view = touchListener.pressedView ?: return
        if (view.isEnabled) {
            // The next repeat is posted before the click runs, so a held, enabled view clicks
            // every 300 ms.
            touchListener.handler.postDelayed(this, 300)
            touchListener.clickListener.onClick(view)
        } else {
            touchListener.handler.removeCallbacks(this)
            view.isPressed = false
            touchListener.pressedView = null
        }
    }
}
