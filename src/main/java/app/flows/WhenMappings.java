package app.flows;

import payment.BillRetrievalMode;

/**
 * Maps {@link BillRetrievalMode} ordinals to the case numbers used when switching over it.
 */
public abstract class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the number of BillRetrievalMode values; unlisted ordinals stay 0.
        int[] is = new int[BillRetrievalMode.values().length];
        try {
            // The order is not ordinal order: ordinal 1 maps to case 1, ordinal 0 to case 2 and
            // ordinal 2 to case 3.
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
