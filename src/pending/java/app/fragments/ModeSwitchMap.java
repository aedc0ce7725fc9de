/*
 * Holds an array, filled once at class load, that is indexed by Mode ordinal.
 */
package app.fragments;

import app.state.Mode;

// Maps Mode ordinals to switch case labels
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$state$Mode;

    static {
        // The array is sized to the number of Mode constants. Ordinal 0 reads 1, ordinal 1 reads
        // 2, and every other entry stays 0.
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$Mode = mapping;
    }
}
