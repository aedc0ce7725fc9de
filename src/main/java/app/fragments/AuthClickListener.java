/*
 * Routes clicks on the login screen to one of four actions chosen by the int kind fixed at
 * construction, so one class can serve several buttons. Kinds 0 and 1 set the presenter's login
 * type to phone or email, kind 2 opens the forgotten-password flow, and every other kind submits
 * the login through the fragment.
 */
package app.fragments;

import account.support.ContactMethod;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import auth.login.LoginCredential;

import com.elnono.tenants.tenantname.features.auth.reset.main.ResetPassActivity;

import app.analytics.AnalyticsTracker;
import app.databinding.LoginBinding;
import app.response.AppUtils;
import navigation.AppNavigator;

public final class AuthClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public AuthClickListener(LoginFragment loginFragment, int kind) {
        this.kind = kind;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ((LoginPresenter) loginFragment.getPresenter()).setLoginType(ContactMethod.PHONE);
                return;
            case 1:
                ((LoginPresenter) loginFragment.getPresenter()).setLoginType(ContactMethod.EMAIL);
                return;
            case 2:
                // Kind 2 logs an analytics event and hides the keyboard only when some view under
                // the root has focus. It then finishes the current activity after its transition
                // and starts the reset screen, passing the presenter's current credential as the
                // "credential" extra.
                AnalyticsTracker.INSTANCE.logEvent("Forgot_Password_Button_Tapped");
                View findFocus = loginFragment.getBinding().rootView.findFocus();
                if (findFocus != null) {
                    AppUtils.hideKeyboard(findFocus);
                }
                loginFragment.requireActivity().finishAfterTransition();
                AppNavigator navigationCallback = loginFragment.getNavigationCallback();
                LoginCredential credentialState = loginFragment.getPresenter().getCredential().getValue();
                int i = ResetPassActivity.REQUEST_CODE;
                // The navigator's activity serves both as the intent context and as the source of
                // the scene transition.
                Activity context = navigationCallback.getActivity();
                Intent intent = new Intent(context, ResetPassActivity.class);
                intent.putExtra("credential", (Parcelable) credentialState);
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle());
                return;
            default:
                loginFragment.submitLogin();
                return;
        }
    }
}
