package app.checkout;

import payment.CardType;

public abstract class CardTypeMapping {
    // Maps card type ordinals to switch case indices.
    public static final int[] $SwitchMap$payment$CardType;

    static {
        int[] ordinals = new int[CardType.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime leaves its slot 0
        // instead of failing class loading. Unlisted card types also stay 0.
        try {
            ordinals[CardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardType.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardType.AMEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$payment$CardType = ordinals;
    }
}
