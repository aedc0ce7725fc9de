/*
 * Reads the binding anew through requireBinding on every emission instead of holding a reference
 * to it. For submit state, the button and submitHelper are toggled in opposite ways, so the helper
 * is visible exactly when the button is disabled. A null date clears the field's text, and a true
 * completeness value does nothing.
 */
package app.signin

import android.view.View
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import databinding.FragmentGoogleSignUpFormBinding
import dialogs.CustomDialog
import app.dialog3.DialogType
import kotlinx.coroutines.flow.FlowCollector
import utils.DateFormatter
import views.ViewUtils
import java.util.Date

// Applies form state to the sign-up views: kind 0 the submit state, 1 the picked date, else the completeness check.
class FormStateCollector(private val fragment: BillInput, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val enabled: Boolean = value as Boolean
                (fragment.requireBinding() as FragmentGoogleSignUpFormBinding).submitButton.setEnabled(enabled)
                val submitHelper: View = (fragment.requireBinding() as FragmentGoogleSignUpFormBinding).submitHelper
                ViewUtils.setVisible(submitHelper, !enabled)
            }
            1 -> {
                val date: Date? = value as Date?
                ((fragment.requireBinding() as FragmentGoogleSignUpFormBinding).dateField.editText as PepperEditText)
                    .setText(if (date != null) DateFormatter.format(date, false) else null)
            }
            else -> if (!(value as Boolean)) {
                // Runs only when the form is reported incomplete; the dialog is shown first, and
                // its FormDialogEventHandler of kind 0 is attached after that.
                val dialog: CustomDialog = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null)
                fragment.showDialog(dialog)
                dialog.eventHandler = FormDialogEventHandler(0, fragment)
            }
        }
    }
}
