package app.ui.base4;

import wc.p_2;

/**
 * Action 0 submits the credential and returns p_2.a; any other action returns a string resource
 * from the owner.
 */
public final class ResourceStringProvider implements Lc.a_2 {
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
                r = p_2.a;
                break;
            default:
                r = owner.getString(2131952441);
                break;
        }

        return r;
    }
}
