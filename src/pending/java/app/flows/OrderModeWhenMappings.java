package app.flows;

/**
 * Maps {@link OrderMode} ordinals to the case numbers used when switching over it.
 */
public abstract class OrderModeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the number of OrderMode values, so every ordinal is a valid index.
        int[] is = new int[OrderMode.values().length];
        try {
            // Ordinal 0 maps to case 1 and ordinal 1 to case 2. Any other ordinal stays 0, which
            // matches no case.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
