package app.dob

import account.support.UrlAndDateUtils
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the date-of-birth prompt's state: kind 0 the picked date in the date field (none clears
 * it), kind 1 whether the action button can be used.
 */
class DobEnrollmentCollector(private val dialog: DobEnrollmentDialog, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val date = value as Date?
                (dialog.binding.contentHolder.dobEditText as PepperEditText)
                    .setText(if (date != null) UrlAndDateUtils.formatDate(date, false) else null)
            }
            else -> dialog.binding.actionButton.isEnabled = value as Boolean
        }
    }
}
