/*
 * Reacts to each DatePicker change by giving haptic feedback on the fragment's picker view and
 * then having the fragment re-evaluate its next button.
 */
package app.onboarding;

import app.databinding.FragmentEnterDobBinding;

import android.widget.DatePicker;

public final class HapticDateListener implements DatePicker.OnDateChangedListener {
    public final EnterDobFragment fragment;

    public HapticDateListener(EnterDobFragment enterDobFragment) {
        this.fragment = enterDobFragment;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        EnterDobFragment enterDobFragment = this.fragment;
        // The new year, month and day are not passed on; updateNextButtonState receives no date
        // from here.
        enterDobFragment.getBinding().picker.performHapticFeedback(27);
        enterDobFragment.updateNextButtonState();
    }
}
