package app.checkin;

import app.signup.state.SignUpStep;
import app.signup.state.TraceHandle;

/**
 * Tracks which sign-up fields were filled or agreed. signUpFlow and currentTrace are not part of
 * the payload.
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
    /** The performance trace of the sign-up step in signUpFlow, null when that step has none. */
    public TraceHandle currentTrace;

    /** The sign-up stage reached, as the backgrounding tracker reads it. */
    public final SignUpStep getState() {
        return this.signUpFlow;
    }

    /** The field payload ([toPayload]) as the analytics events take it. */
    @SuppressWarnings("unchecked")
    public final java.util.List<kotlin.Pair<String, Object>> additionalData() {
        return (java.util.List<kotlin.Pair<String, Object>>) (java.util.List<?>) toPayload();
    }

    /**
     * Eight entries in a fixed order, each value being "true" or "false". For example, a set
     * firstNameEntered gives ("firstNameEntered", "true"). The capacity of 10 is above that count.
     */
    public final kotlin.collections.builders.ListBuilder toPayload() {
        kotlin.collections.builders.ListBuilder payload = new kotlin.collections.builders.ListBuilder(10);
        String valueOf = String.valueOf(this.firstNameEntered);
        payload.add(new kotlin.Pair("firstNameEntered", valueOf));
        String valueOf2 = String.valueOf(this.lastNameEntered);
        payload.add(new kotlin.Pair("lastNameEntered", valueOf2));
        String valueOf3 = String.valueOf(this.credentialEntered);
        payload.add(new kotlin.Pair("credentialEntered", valueOf3));
        String valueOf4 = String.valueOf(this.passwordEntered);
        payload.add(new kotlin.Pair("passwordEntered", valueOf4));
        String valueOf5 = String.valueOf(this.passwordConfirmationEntered);
        payload.add(new kotlin.Pair("passwordConfirmationEntered", valueOf5));
        String valueOf6 = String.valueOf(this.referralEntered);
        payload.add(new kotlin.Pair("referralEntered", valueOf6));
        String valueOf7 = String.valueOf(this.marketingAgreed);
        payload.add(new kotlin.Pair("marketingAgreed", valueOf7));
        String valueOf8 = String.valueOf(this.dataAgreed);
        payload.add(new kotlin.Pair("dataAgreed", valueOf8));
        return (kotlin.collections.builders.ListBuilder) payload.build();
    }
}
