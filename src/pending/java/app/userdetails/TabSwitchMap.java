/*
 * Holds an array, filled once at class load, that is indexed by TabData ordinal.
 */
package app.userdetails;

import app.details.TabData;

// Maps TabData ordinals to switch case labels
public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$app$details$TabData;

    static {
        // The length equals the number of TabData constants. Ordinal 2 reads 1, ordinal 3 reads 2,
        // and ordinals 0 and 1 stay 0.
        int[] mapping = new int[TabData.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$details$TabData = mapping;
    }
}
