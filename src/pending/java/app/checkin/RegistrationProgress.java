package app.checkin;

import app.signup.state.SignUpStep;
import app.tenant.TenantInfo;
import bindings.ViewBindings;

/**
 * Tracks which sign-up fields were filled or agreed. signUpFlow and tenantInfo are not part of the
 * payload.
 */
public final class RegistrationProgress {
    public boolean credentialEntered;
    public boolean dataAgreed;
    public boolean firstNameEntered;
    public boolean lastNameEntered;
    public boolean marketingAgreed;
    public boolean passwordConfirmationEntered;
    public boolean passwordEntered;
    public boolean referralEntered;
    public SignUpStep signUpFlow;
    public TenantInfo tenantInfo;

    /**
     * Eight entries in a fixed order, each value being "true" or "false". For example, a set
     * firstNameEntered gives ("firstNameEntered", "true"). The capacity of 10 is above that count.
     */
    public final yc.b_2 toPayload() {
        yc.b_2 payload = new yc.b_2(10);
        String valueOf = String.valueOf(this.firstNameEntered);
        payload.add(new wc.h_2("firstNameEntered", valueOf));
        String valueOf2 = String.valueOf(this.lastNameEntered);
        payload.add(new wc.h_2("lastNameEntered", valueOf2));
        String valueOf3 = String.valueOf(this.credentialEntered);
        payload.add(new wc.h_2("credentialEntered", valueOf3));
        String valueOf4 = String.valueOf(this.passwordEntered);
        payload.add(new wc.h_2("passwordEntered", valueOf4));
        String valueOf5 = String.valueOf(this.passwordConfirmationEntered);
        payload.add(new wc.h_2("passwordConfirmationEntered", valueOf5));
        String valueOf6 = String.valueOf(this.referralEntered);
        payload.add(new wc.h_2("referralEntered", valueOf6));
        String valueOf7 = String.valueOf(this.marketingAgreed);
        payload.add(new wc.h_2("marketingAgreed", valueOf7));
        String valueOf8 = String.valueOf(this.dataAgreed);
        payload.add(new wc.h_2("dataAgreed", valueOf8));
        return ViewBindings.build(payload);
    }
}
