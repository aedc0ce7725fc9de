package app.dob

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.R
import app.action.ActionHandler
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The date-of-birth prompt's clicks: kind 0 the date field, which opens a date picker limited to
 * days up to today (the picked day goes to the view model's birth date through ActionHandler kind
 * 6); kind 1 the action button, which validates the picked date and saves it.
 */
class DobEnrollmentClickListener(private val dialog: DobEnrollmentDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A new picker is built on every click, so no picker state carries over.
                val constraints = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()))
                    .setEnd(Calendar.getInstance().timeInMillis)
                    .build()
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.birth_date_picker_title)
                    .setCalendarConstraints(constraints)
                    .build()
                picker.addOnPositiveButtonClickListener(DateSelectionListener(ActionHandler(6, dialog), 0))
                picker.show(dialog.parentFragmentManager, "DatePicker")
            }
            else -> {
                // The submit runs in the dialog's lifecycle scope, so it stops with the dialog.
                val viewModel = dialog.viewModel
                dialog.lifecycleScope.launch { viewModel.validateAndSubmit() }
            }
        }
    }
}
