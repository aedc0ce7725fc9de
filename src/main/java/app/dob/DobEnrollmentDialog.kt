/*
 * Shows a non-cancelable prompt for the date of birth, bound through DobBindingInflater.
 * setupViews colors the views and wires the date field and the action button to
 * DobEnrollmentClickListener with codes 0 and 1. It then feeds dobFlow and buttonEnabledFlow from
 * DobEnrollmentViewModel to DobEnrollmentCollector with the same two codes.
 */
package app.dob

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseFragmentContract
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.DialogDobEnrollmentBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import kotlinx.coroutines.launch

class DobEnrollmentDialog :
    BaseViewModelFragment<DobEnrollmentDialog, DobEnrollmentViewModel, DialogDobEnrollmentBinding>(),
    BaseFragmentContract {

    override val screenTag = "DOBEnrollmentDialog"
    override val screen = this

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, DialogDobEnrollmentBinding>
        get() = DobBindingInflater

    override fun setupViews() {
        // Back presses and outside touches no longer dismiss the dialog.
        isCancelable = false
        binding.apply {
            contentHolder.apply {
                // The layout's views are cast to the Pepper types the colorizer expects; a
                // different view type there throws ClassCastException.
                viewColorizer.applyTextSecondaryColors(headerText as PepperTextView)
                val message = messageText as PepperTextView
                viewColorizer.applyTextColors(message)
                viewColorizer.applyInputLayoutColors(inputLayout as PepperTextInputLayout)
                val dobInput = dobEditText as PepperEditText
                viewColorizer.applyEditTextColors(dobInput)
                viewColorizer.applyButtonColors(actionButton)
                message.setText(R.string.enroll_dob_confirmation)

                dobInput.setOnClickListener(
                    DobEnrollmentClickListener(
                        this@DobEnrollmentDialog,
                        0
                    )
                )
            }

            actionButton.apply {
                setOnClickListener(
                    DobEnrollmentClickListener(
                        this@DobEnrollmentDialog,
                        1
                    )
                )
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts each time
            // the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dobFlow.collect(DobEnrollmentCollector(this@DobEnrollmentDialog, 0))
            }
        }

        // A separate coroutine is needed because collect on the first flow suspends for as long as
        // the view stays STARTED, so later statements in the same block would not run.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonEnabledFlow.collect(
                    DobEnrollmentCollector(
                        this@DobEnrollmentDialog,
                        1
                    )
                )
            }
        }
    }

}
