/*
 * Click listener for the Google sign-in fragment whose action is chosen by kind. With 0 it opens a
 * birth date picker whose confirmed choice reaches the fragment through a DateSelectionListener.
 * With 1 it submits the user details through the fragment's view model. Any other value passes the
 * fragment to launchResumedLifecycleCollector.
 */
package app.signin;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elnono.tenants.tenantname.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.dob.DateSelectionListener;

import kotlinx.coroutines.BuildersKt;

import java.util.Calendar;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final GoogleSignInFragment owner;

    public ClickHandler(GoogleSignInFragment googleSignInFragment, int i) {
        this.kind = i;
        this.owner = googleSignInFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GoogleSignInFragment googleSignInFragment = this.owner;
                MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                pickerBuilder.setTitleText(R.string.birth_date_picker_title);
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                // The first constraint comes from today (UTC) and the second from the current time.
                // Both are read at click time, not when the handler is created.
                long timeInMillis = MaterialDatePicker.todayInUtcMilliseconds();
                // DateValidatorPointBackward.before disables the days after today's UTC date.
                constraintsBuilder.setValidator(com.google.android.material.datepicker.DateValidatorPointBackward.before(timeInMillis));
                // setEnd stops the calendar paging past the month of the current moment.
                constraintsBuilder.setEnd(Calendar.getInstance().getTimeInMillis());
                pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
                MaterialDatePicker<Long> datePicker = pickerBuilder.build();
                // The confirmed selection goes to a DateSelectionListener (kind 1) wrapping a
                // ValueSinkLambda (kind 1) bound to this fragment.
                datePicker.addOnPositiveButtonClickListener(new DateSelectionListener(new ValueSinkLambda(googleSignInFragment, 1), 1));
                // Shown on the parent fragment manager under the tag "DatePicker".
                datePicker.show(googleSignInFragment.getParentFragmentManager(), "DatePicker");
                return;
            case 1:
                // The cast requires the owner's view model to be a GoogleSignInViewModel, or it
                // throws ClassCastException.
                GoogleSignInViewModel viewModel = (GoogleSignInViewModel) this.owner.getViewModel();
                SubmitUserDetailsCollectorKt.launchSubmitUserDetails(viewModel);
                return;
            default:
                GoogleSignInFragment googleSignInFragment2 = this.owner;
                // Launched in the fragment's lifecycleScope.
                ResumedLifecycleCollectorKt.launchResumedLifecycleCollector(googleSignInFragment2);
                return;
        }
    }
}
