package app.checkin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The automatic check-in's process-lifecycle observer ([kind] 0, CheckInSessionController's
 * refreshTimer): the controller's foreground counter steps up each time the app comes to the
 * foreground (CheckInStepHandler kind 1) and down, never below zero, when it leaves it, so a
 * pending automatic check-in only runs while the app is shown.
 */
class BillInput(private val kind: Int, private val target: Any) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        CheckInStepHandler(target as CheckInSessionController, 1).invoke(Unit)
    }

    override fun onStop(owner: LifecycleOwner) {
        val count = (target as CheckInSessionController).checkedInCount
        count.value = maxOf(0, count.value - 1)
    }
}
