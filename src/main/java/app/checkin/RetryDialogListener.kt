package app.checkin

import android.view.View
import app.location.RetryConfig

/**
 * The buttons of the retry dialog (RetryEventHandler): [which] 0 runs the failed request again,
 * 1 closes without retrying (the event's onClose, where the request offers one).
 */
internal class RetryDialogListener(private val event: RetryConfig, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> event.retryTrigger()
            else -> event.onClose?.invoke()
        }
    }
}
