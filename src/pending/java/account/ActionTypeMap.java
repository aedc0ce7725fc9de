/*
 * Lookup table, built once at class load and sized to the enum, so that any ActionType ordinal can
 * index it. Ordinals not listed stay 0.
 */
package account;

import actions.ActionType;

// Switch lookup table over ActionType ordinals.
public abstract class ActionTypeMap {
    public static final int[] typesByAction;

    static {
        int[] cases = new int[ActionType.values().length];
        try {
            // Ordinal 2 maps to branch 1 and ordinal 3 maps to branch 2.
            cases[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        typesByAction = cases;
    }
}
