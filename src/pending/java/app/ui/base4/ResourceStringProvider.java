/*
 * No-argument Kotlin function bound to the forgot-password fragment. Action 0 submits the
 * credential and returns Unit, and any other value returns a string resource from the fragment.
 */
package app.ui.base4;

import kotlin.Unit;

public final class ResourceStringProvider implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final ForgotPasswordFragment owner;

    public ResourceStringProvider(ForgotPasswordFragment f, int action) {
        this.action = action;

        owner = f;
    }

    @Override
    public final Object invoke() {
        Object r;
        switch (action) {
            case 0:
                owner.submitCredential();
                r = Unit.INSTANCE;
                break;
            default:
                // The resource id is fixed, so this branch yields the same text on every call
                // under one configuration.
                r = owner.getString(2131952441);
                break;
        }

        return r;
    }
}
