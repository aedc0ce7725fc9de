/*
 * Lookup table for switching on LayoutStyle. It is indexed by ordinal, so TABS maps to case 1 and
 * every other style to 0.
 */
package app.locations;

import app.style.LayoutStyle;

public abstract class TabsSwitchMap {
    public static final int[] $SwitchMap$app$style$LayoutStyle;

    static {
        int[] ordinals = new int[LayoutStyle.values().length];
        try {
            ordinals[LayoutStyle.TABS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave it unmapped.
        }
        $SwitchMap$app$style$LayoutStyle = ordinals;
    }
}
