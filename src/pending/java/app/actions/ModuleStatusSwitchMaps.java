/*
 * Static table that turns a ModuleStatus ordinal into a case number for switch statements; it is
 * filled once when the class loads and sized to the number of statuses.
 */
package app.actions;

import app.model.ModuleStatus;

// Ordinal lookup table used by enum switch statements.
public abstract class ModuleStatusSwitchMaps {
    public static final int[] $SwitchMap$app$model$ModuleStatus;

    static {
        int[] statuses = new int[ModuleStatus.values().length];
        try {
            // Ordinal 3 maps to case 1, 4 to 2, 1 to 3 and 0 to 4. Every other ordinal keeps the
            // default 0, which matches none of those cases.
            statuses[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ModuleStatus = statuses;
    }
}
