/*
 * Builds static int tables at class load, indexed by enum ordinal, where each slot holds the case
 * number a switch over that enum uses.
 */
package account.support;

import selection.SelectionMode;

// Ordinal lookup tables used by switch statements over enums.
public abstract class ContactSwitchMaps {
    public static final int[] viewStateSwitchMap;
    public static final int[] displayModeSwitchMap;

    static {
        // Sized by ViewState's constant count: ordinal 2 maps to case 1, 1 to 2, 3 to 3, 0 to 4
        // and 4 to 5, while any further ordinal keeps Java's default 0, matching no case number.
        int[] viewStateMap = new int[state.ViewState.values().length];
        try {
            viewStateMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            viewStateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            viewStateMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            viewStateMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            viewStateMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        viewStateSwitchMap = viewStateMap;
        int[] selectionModeMap = new int[SelectionMode.values().length];
        try {
            selectionModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            selectionModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Same scheme for DisplayMode; for example ordinal 4 becomes case 3 and ordinal 0 becomes
        // case 5.
        int[] displayModeMap = new int[display.DisplayMode.values().length];
        try {
            displayModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        displayModeSwitchMap = displayModeMap;
    }
}
