/*
 * Logs sign-up analytics for a credential and the two consent flags, with the kind choosing the
 * event. Kind 0 logs User_Sign_Up_Started with the method name and both flags, and kind 1 reports
 * a completed sign-up through logSignUp. Any other kind treats the argument as a Throwable and
 * logs User_Sign_Up_Error, adding its message.
 */
package app.checkin;

import app.analytics.AnalyticsTracker;
import auth.login.LoginCredential;
import com.elnono.tenants.tenantname.managers.SignUpSessionManager;

public final class SignUpTracker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SignUpSessionManager manager;
    public final LoginCredential credential;
    /**
     * Logged under accepted_info_use in the started and error events.
     */
    public final boolean sendInfo;
    /**
     * Logged under accepted_marketing in the started and error events.
     */
    public final boolean subscribeMarketing;

    public SignUpTracker(SignUpSessionManager signUpSessionManager, LoginCredential credential2, boolean z, boolean z2, int i) {
        this.kind = i;
        this.manager = signUpSessionManager;
        this.credential = credential2;
        this.sendInfo = z;
        this.subscribeMarketing = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean z2 = this.subscribeMarketing;
        boolean z3 = this.sendInfo;
        LoginCredential credential2 = this.credential;
        Object unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                // The argument is not used by kinds 0 and 1.
                kotlin.Pair[] pairArr = new kotlin.Pair[3];
                String method = SignUpSessionManager.getMethodName(credential2);
                pairArr[0] = new kotlin.Pair("method", method);
                pairArr[1] = new kotlin.Pair("accepted_info_use", Boolean.valueOf(z3));
                pairArr[2] = new kotlin.Pair("accepted_marketing", Boolean.valueOf(z2));
                AnalyticsTracker.INSTANCE.logEvent("User_Sign_Up_Started", pairArr);
                return unit;
            case 1:
                AnalyticsTracker.INSTANCE.logSignUp(SignUpSessionManager.getMethodName(credential2), z3, z2);
                return unit;
            default:
                kotlin.Pair[] pairArr2 = new kotlin.Pair[4];
                // For the default kind the argument must be a Throwable, or the cast fails.
                Throwable error = (Throwable) obj;
                String method2 = SignUpSessionManager.getMethodName(credential2);
                // getMessage can return null, and that null is logged under the Error key as it
                // is.
                String message = error.getMessage();
                pairArr2[0] = new kotlin.Pair("method", method2);
                pairArr2[1] = new kotlin.Pair("accepted_info_use", Boolean.valueOf(z3));
                pairArr2[2] = new kotlin.Pair("accepted_marketing", Boolean.valueOf(z2));
                pairArr2[3] = new kotlin.Pair("Error", message);
                AnalyticsTracker.INSTANCE.logEvent("User_Sign_Up_Error", pairArr2);
                return unit;
        }
    }
}
