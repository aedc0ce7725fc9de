/*
 * Click listener for the forgot-password screen. Action 0 reports phone as the chosen contact
 * method and 1 reports email, both through the fragment's presenter, and any other value submits
 * the entered credential.
 */
package app.ui.base4;

import account.support.ContactMethod;

import android.view.View;

public final class ContactClickListener implements View.OnClickListener{
    public final int action;
    public final ForgotPasswordFragment owner;

    public ContactClickListener(ForgotPasswordFragment f, int action) {
        this.action = action;

        owner = f;
    }

    @Override
    public final void onClick(View param1) {
        switch(action) {
            case 0:
                ((BaseBottomSheetDialogFragment) owner.getPresenter()).onContactMethodSelected(ContactMethod.PHONE);
                break;
            case 1:
                 ((BaseBottomSheetDialogFragment) owner.getPresenter()).onContactMethodSelected(ContactMethod.EMAIL);
                 break;
            default:
                 owner.submitCredential();
                 break;
        }
    }
}
