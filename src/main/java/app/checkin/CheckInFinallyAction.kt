package app.checkin

import io.reactivex.functions.Action

/**
 * Runs when a check-in chain of CheckInSessionController ends (success, error or disposal).
 * Kind 0, the automatic check-in: its start flag (destroyed, set by CheckInFlow) is released, so
 * a later home refresh may suggest again; the slot keeps the finished subscription, as emptying it
 * here would dispose the result still on its way to the main thread. Kind 2, a suggested
 * check-in: the single-flight flag is released, so the next suggestion may check in again.
 */
class CheckInFinallyAction(private val controller: CheckInSessionController, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> controller.destroyed.set(false)
            else -> controller.running.set(false)
        }
    }
}

/** CheckInStepHandler's name for the same finally steps. */
typealias CheckInSessionAction = CheckInFinallyAction
