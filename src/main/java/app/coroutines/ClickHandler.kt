/*
 * Dispatches clicks for many screens through one listener class. The type fixed at construction
 * decides what instance is cast to and which action runs. Most branches forward to a fragment,
 * activity, dialog or presenter, and some also log analytics or change shared state. A type with
 * no branch throws IllegalStateException on click, so each type must be paired with the instance
 * its branch casts to.
 */
package app.coroutines

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.actions.ActionTask
import app.actions.OrderCoordinator
import app.analytics.AnalyticsTracker
import app.fenrotec.custom.FenroTecCustomFragment
import app.fenrotec.custom.FenroTecCustomPresenter
import app.credential2.SecondaryCredentialFragment
import app.credential2.SecondaryCredentialPresenter
import app.dialog2.EnterFieldBottomSheetDialogFragment
import app.flags.LayoutKey
import app.flags.StateRegistry
import app.init.BootInvokable
import app.onboarding.EnterDobFragment
import app.onboarding.EnterDobPresenter
import app.resetpassword.ResetPasswordFragment
import app.resetpassword.ResetPasswordPresenter
import app.signup.state.SignUpViewModel
import app.ui.actiondetails.ActionDetailsFragment
import app.ui.actiondetails.ActionDetailsViewModel
import app.ui.base.DebugPanelFragment
import com.elnono.secretdj.ui.activity.SecretDjActivity
import app.databinding.EnterDobBinding
import app.databinding.EnterFieldSheetBinding
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker.ProductVariantPickerContainer
import com.dorvono.peppersdk.model.events.Action
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Click listener shared by many screens; [type] selects how [instance] handles the click.
 */
class ClickHandler(val type: Int, val instance: Any) : View.OnClickListener {

    // The text argument is not used; only the dialog is kept.
    constructor(dialog: EnterFieldBottomSheetDialogFragment, text: String) : this(22, dialog)

    override fun onClick(view: View) {
        when (type) {
            0 -> (instance as AwardsListFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            2 -> {
                (instance as BootInvokable).invoke()
            }
            3 -> {
                (instance as BootInvokable).invoke()
            }
            4 -> (instance as DebugPanelFragment).dismissAllowingStateLoss()
            5 -> {
                // The active layout id is removed before dismissing, so the registry no longer
                // holds it once the dialog closes.
                StateRegistry.values.remove(LayoutKey.ACTIVE_LAYOUT_ID)
                (instance as Dialog).dismiss()
            }
            6 -> {
                val viewModel = (instance as ActionDetailsFragment).presenter as ActionDetailsViewModel
                // If the subject holds no action yet, the click does nothing.
                val action = viewModel.actionSubject.value as Action?
                if (action != null) {
                    // The task is handed to the view model's runOnView rather than run inline.
                    viewModel.runOnView(ActionTask(action, 11, viewModel))
                }
            }
            8 -> {
                // The instance is an arbitrary view callback; its return value is ignored.
                @Suppress("UNCHECKED_CAST")
                (instance as (View) -> Any?).invoke(view)
            }
            11 -> {
                (instance as PDFViewerActivity).finish()
            }
            17 -> SecretDjActivity.handleClick(instance as SecretDjActivity, view)
            // The marketing-preferences dialog's opt-in button.
            18 -> (instance as OrderCoordinator).onMarketingOptIn()
            20 -> {
                // compareAndSet lets only the click that flips the shared flag from false log the
                // event; later clicks, or any click after the flag was set elsewhere, log nothing.
                if ((instance as AtomicBoolean).compareAndSet(false, true)) {
                    AnalyticsTracker.logEvent("PreOrder_Cancel_Cancel_Tapped")
                }
            }
            22 -> {
                val dialog = instance as EnterFieldBottomSheetDialogFragment
                val text = (dialog.binding as EnterFieldSheetBinding).input.text.toString()
                // submitted is set before the listener is called and before dismiss, so it is
                // already true while both run.
                dialog.submitted = true
                dialog.listener?.onValueEntered(text)
                dialog.dismiss()
            }
            25 -> {
                (instance as SignUpActivity).finishAfterTransition()
            }
            26 -> {
                val fragment = instance as EnterDobFragment
                // bind wraps the fragment's existing root view to give typed access to the date
                // picker and confirm button.
                val binding = EnterDobBinding.bind(fragment.binding.root)
                binding.confirmButton.performHapticFeedback(1)
                val presenter = fragment.presenter as EnterDobPresenter
                val datePicker = binding.datePicker
                val dayOfMonth = datePicker.dayOfMonth
                val month = datePicker.month
                val year = datePicker.year
                if (presenter.isValidDate(dayOfMonth, month, year)) {
                    val date = Date()
                    val calendar = Calendar.getInstance()
                    // DatePicker months are zero-based like Calendar's, so month passes through
                    // unchanged; the hour and minute stay at the current time, because only year,
                    // month and day are set.
                    calendar.set(year, month, dayOfMonth)
                    date.time = calendar.timeInMillis
                    val signUpViewModel = presenter.signUpViewModel as SignUpViewModel
                    // The sign-up state is replaced by a copy that changes only dateOfBirth; an
                    // invalid date leaves both the state and analytics untouched.
                    signUpViewModel.update(signUpViewModel.state.copy(dateOfBirth = date))
                    AnalyticsTracker.logEvent("PreLogin_DOB_Success")
                }
            }
            21 -> (instance as ResetPasswordFragment).submitResetCode()
            27 -> ((instance as SecondaryCredentialFragment).presenter as SecondaryCredentialPresenter).submit()
            28 -> {
                ((instance as FenroTecCustomFragment).presenter as FenroTecCustomPresenter).bindSubscription()
            }
            else -> throw IllegalStateException("ClickHandler type $type has no use")
        }
    }
}
