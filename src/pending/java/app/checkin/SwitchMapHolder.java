/*
 * Holds a table indexed by SwitchOption ordinal that maps ordinals 0 and 1 to cases 1 and 2; every
 * other ordinal stays 0.
 */
package app.checkin;

import app.options.SwitchOption;

public abstract class SwitchMapHolder {
    // Ordinal-to-case lookup used by switches over SwitchOption.
    public static final int[] $SwitchMap$app$options$SwitchOption;

    static {
        // Sized from values(), so added constants enlarge the table and map to 0.
        int[] map = new int[SwitchOption.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$options$SwitchOption = map;
    }
}
