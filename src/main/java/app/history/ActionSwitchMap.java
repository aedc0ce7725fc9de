/*
 * Builds a table from ActionType ordinal to case label: ordinal 22 gives 1, ordinal 13 gives 2,
 * and every other ordinal gives 0.
 */
package app.history;

import model.ActionType;

public abstract class ActionSwitchMap {
    // Case labels indexed by ActionType ordinal.
    public static final int[] actionTypeMap;

    static {
        int[] map = new int[ActionType.values().length];
        try {
            map[22] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[13] = 2;
        } catch (NoSuchFieldError e) {
        }
        actionTypeMap = map;
    }
}
