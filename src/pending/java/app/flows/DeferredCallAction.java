/*
 * Zero-argument function that, when invoked, passes the four stored customer strings to
 * LocationRepository.submitCustomerDetails and returns Unit; holding the values lets whoever keeps
 * the function run the call later.
 */
package app.flows;

/**
 * Deferred call that passes the entered customer details to the repository.
 */
public final class DeferredCallAction implements kotlin.jvm.functions.Function0 {
    public final LocationRepository this$0;
    public final String $userName;
    public final String $emailAddress;
    public final String $mobileNumber;
    public final String $customerRetrievalCode;

    /**
     * The arguments are stored as name, email, mobile number and retrieval code, and passed on in
     * that same order.
     */
    public DeferredCallAction(LocationRepository locationRepository, String str, String str2, String str3, String str4) {
        this.this$0 = locationRepository;
        this.$userName = str;
        this.$emailAddress = str2;
        this.$mobileNumber = str3;
        this.$customerRetrievalCode = str4;
    }

    @Override
    public final Object invoke() {
        this.this$0.submitCustomerDetails(this.$userName, this.$emailAddress, this.$mobileNumber, this.$customerRetrievalCode);
        return kotlin.Unit.INSTANCE;
    }
}
