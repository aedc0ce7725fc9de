package app.payment;

import app.common.LogTag;

public enum PaymentMethod {
    CARD("card"),
    GPAY("google_pay");

    public static final LogTag byValue = new LogTag(13);
    /**
     * String value per method. GPAY carries "google_pay", not its constant name.
     */
    public final String value;

    private PaymentMethod(String value) {
        this.value = value;
    }

    /** The name the preferences store the method under (the same as {@link #value}). */
    public final String getId() {
        return value;
    }
}
