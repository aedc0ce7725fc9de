package app.checkin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Enables check-in after a short delay.
 */
fun CheckInSessionController.delayedFlagJob(): suspend CoroutineScope.() -> Unit = {
    delay(200L)
    checkInEnabled.value = true
}
