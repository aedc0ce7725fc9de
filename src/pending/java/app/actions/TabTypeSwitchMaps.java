/*
 * Two static tables, filled once when the class loads, that turn ActionType and DisplayType
 * ordinals into the case numbers used by switch statements. Each table is sized to the number of
 * constants in its enum.
 */
package app.actions;

import app.common.ActionTypeCompanion;
import app.display.DisplayType;
import app.model.ActionType;

// Ordinal lookup tables used by enum switch statements.
public abstract class TabTypeSwitchMaps {
    public static final int[] $SwitchMap$app$model$ActionType;
    public static final int[] $SwitchMap$app$display$DisplayType;

    static {
        int[] actionTypes = new int[ActionType.values().length];
        try {
            ActionTypeCompanion companion = ActionType.Companion;
            // Fixed ordinals 1 and 2 map to cases 1 and 3. TABS, TABLE_ORDER and PAY_AT_TABLE are
            // looked up by their ordinals and map to cases 2, 4 and 5. A later write overwrites an
            // earlier one on the same slot, and unset slots stay 0.
            actionTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.TABS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionTypeCompanion companion = ActionType.Companion;
            actionTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.TABLE_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.PAY_AT_TABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ActionType = actionTypes;
        int[] displayTypes = new int[DisplayType.values().length];
        try {
            // Display ordinal 3 maps to case 1 and ordinal 2 to case 2; every other display type
            // stays 0.
            displayTypes[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayTypes[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$display$DisplayType = displayTypes;
    }
}
