/*
 * At class load, fills layoutAlignmentSwitchMap, indexed by LayoutAlignment ordinal, with the case
 * number for each constant.
 */
package account.support;

// Ordinal lookup tables used by switch statements over enums.
public abstract class LayoutSwitchMaps {
    public static final int[] layoutAlignmentSwitchMap;

    static {
        // Ordinal 1 gives case 1, ordinal 2 gives case 2 and ordinal 0 gives case 3; any other
        // ordinal stays at Java's default 0, which matches none of these.
        int[] layoutAlignmentMap = new int[layout.LayoutAlignment.values().length];
        try {
            layoutAlignmentMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutAlignmentMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            layoutAlignmentMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        layoutAlignmentSwitchMap = layoutAlignmentMap;
        int[] layoutTypeMap = new int[layout.LayoutType.values().length];
        try {
            layoutTypeMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMap[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMap[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            layoutTypeMap[0] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
