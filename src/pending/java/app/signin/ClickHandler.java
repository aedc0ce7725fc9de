package app.signin;

import android.view.View;

import androidx.lifecycle.j0_2;

import com.google.android.material.datepicker.A_2;
import com.google.android.material.datepicker.D_2;

import app.dob.DateSelectionListener;

import de.y_2;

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
                // A new picker is built on every click, so no picker state carries over from an
                // earlier click.
                D4.a_2 pickerBuilder = new D4.a_2(new A_2());
                pickerBuilder.b = 2131951786;
                com.google.android.material.datepicker.a_2 constraintsBuilder = new com.google.android.material.datepicker.a_2();
                // The first constraint comes from D_2.d() and the second from the current time.
                // Both are read at click time, not when the handler is created.
                long timeInMillis = D_2.d().getTimeInMillis();
                constraintsBuilder.e = new com.google.android.material.datepicker.g_2(timeInMillis);
                constraintsBuilder.b = Calendar.getInstance().getTimeInMillis();
                pickerBuilder.d = constraintsBuilder.a();
                com.google.android.material.datepicker.r datePicker = pickerBuilder.b();
                // The selection listener forwards the chosen value to this fragment through
                // ValueSinkLambda with kind 1.
                datePicker.a.add(new DateSelectionListener(new ValueSinkLambda(googleSignInFragment, 1), 1));
                datePicker.show(googleSignInFragment.getParentFragmentManager(), "DatePicker");
                return;
            case 1:
                GoogleSignInViewModel viewModel = (GoogleSignInViewModel) this.owner.getViewModel();
                // The submit work runs in the view model's scope, not in a scope taken from the
                // fragment.
                y_2.v(viewModel.scope, null, null, new SubmitUserDetailsCollector(viewModel, null), 3);
                return;
            default:
                GoogleSignInFragment googleSignInFragment2 = this.owner;
                // Launched in the scope that j0_2.i returns for this fragment.
                y_2.v(j0_2.i(googleSignInFragment2), null, null, new ResumedLifecycleCollector(googleSignInFragment2, null), 3);
                return;
        }
    }
}
