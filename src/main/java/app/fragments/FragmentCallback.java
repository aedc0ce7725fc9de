/*
 * Callback without arguments whose action depends on kind: kind 0 returns a string resource read
 * through the fragment, and every other kind submits the login and returns Unit.
 */
package app.fragments;

import kotlin.Unit;

public final class FragmentCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LoginFragment fragment;

    public FragmentCallback(LoginFragment loginFragment, int kind) {
        this.kind = kind;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.getString(2131952519);
            case 1:
                this.fragment.submitLogin();
                return Unit.INSTANCE;
            default:
                this.fragment.submitLogin();
                return Unit.INSTANCE;
        }
    }
}
