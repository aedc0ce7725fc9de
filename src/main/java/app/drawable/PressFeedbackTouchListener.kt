/*
 * Fires the click as soon as the touch goes down and holds the view pressed. A main-looper handler
 * schedules pressResetTask 400 ms after each down. Up or cancel removes the task, clears the
 * pressed state and forgets the view, so the task runs only when a touch lasts longer than 400 ms.
 */
package app.drawable

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.tasks.RepeatClickTask

/**
 * Clicks on touch down and keeps the touched view pressed until the touch ends.
 */
class PressFeedbackTouchListener(
    val clickListener: View.OnClickListener
) : View.OnTouchListener {

    val handler = Handler(Looper.getMainLooper())
    var pressedView: View? = null
    private val pressResetTask = RepeatClickTask(this)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Removing before posting keeps at most one pending task, even when downs follow
                // each other quickly.
                handler.removeCallbacks(pressResetTask)
                handler.postDelayed(pressResetTask, 400)
                pressedView = view
                view.isPressed = true
                clickListener.onClick(view)
                true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(pressResetTask)
                pressedView?.isPressed = false
                pressedView = null
                true
            }

            else -> false
        }
    }
}
