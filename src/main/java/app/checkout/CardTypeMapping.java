/*
 * Builds a table from each PaymentCardType ordinal to a small case number: VISA 1, MASTER_CARD 2,
 * AMEX 3, and 0 for any other type.
 */
package app.checkout;

import app.payment.PaymentCardType;

public abstract class CardTypeMapping {
    // Maps card type ordinals to switch case indices.
    public static final int[] $SwitchMap$payment$CardType;

    static {
        int[] ordinals = new int[PaymentCardType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            ordinals[PaymentCardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentCardType.MASTER_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentCardType.AMEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$payment$CardType = ordinals;
    }
}
