/*
 * Builds five int tables once, when the class initializes, for ActionType, LinkType, ModuleLayout,
 * HomeSection and OrderOption. Each table turns an enum constant's ordinal into the case number a
 * switch branches on. Each table is sized from its enum's values() and filled slot by slot. Only
 * then is it stored in its public static final field, so no other class can read it half filled.
 * Some slots are set through a named constant's ordinal and others through a literal index, so the
 * literal ones depend on the enum's declaration order.
 */
package app.actions;

import app.common.ActionTypeCompanion;
import app.home.HomeSection;
import app.model.ActionType;
import app.model.LinkType;
import app.model.ModuleLayout;
import app.model.ModuleVariant;
import app.order.OrderOption;

// Ordinal lookup tables used by enum switch statements.
public abstract class ModuleTypeSwitchMaps {
    /**
     * Each array is indexed by ordinal; 0 means no case, and 1 upward are the case labels switches
     * use.
     */
    public static final int[] $SwitchMap$app$model$ActionType;
    /**
     * Any LinkType constant not stored below keeps 0 here and so reaches a switch's default branch
     * rather than a numbered case.
     */
    public static final int[] $SwitchMap$app$model$LinkType;
    public static final int[] $SwitchMap$app$model$ModuleLayout;
    public static final int[] $SwitchMap$app$home$HomeSection;
    public static final int[] $SwitchMap$app$order$OrderOption;

    static {
        // Each store sits in its own try, so a constant missing at run time leaves only its slot
        // at 0 while the rest still fill.
        int[] actionTypes = new int[ActionType.values().length];
        try {
            // Stores run in order and a later store to the same slot wins: if CUSTOM had ordinal
            // 0, 1 or 2, one of the three fixed stores below would replace its 1.
            actionTypes[ActionType.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Indices 0, 2 and 1 are fixed positions, not named constants; reordering ActionType
            // moves which constants get cases 2 to 4.
            ActionTypeCompanion companion = ActionType.Companion;
            // Only NoSuchFieldError is caught, so these literal indices need ActionType to have at
            // least three constants; with fewer, the store throws ArrayIndexOutOfBoundsException
            // out of the static block and the class fails to initialize. Reading Companion first
            // ties this try to that field: if it is missing, the store is skipped and the slot
            // stays 0.
            actionTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionTypeCompanion companion = ActionType.Companion;
            actionTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionTypeCompanion companion = ActionType.Companion;
            actionTypes[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.TABS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.BOOK_ROOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.BOOK_TABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.REFERRAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.VOUCHER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.BARCODE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.TABLE_ORDER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.PAY_AT_TABLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.BROWSER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.USER_PREFERENCES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.USER_DETAILS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.START_ORDER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.LOCATIONS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.AWARDS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Worked example: a switch on ActionType.BOOK_ROOM reads actionTypes[BOOK_ROOM.ordinal()],
        // gets 6 and runs case 6, while a constant given no store reads 0 and takes the default
        // branch.
        $SwitchMap$app$model$ActionType = actionTypes;
        // All 16 LinkType entries are looked up by name and get cases 1 to 16 in the order listed.
        int[] linkTypes = new int[LinkType.values().length];
        try {
            linkTypes[LinkType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.VOUCHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.REFERRALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.BARCODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.USER_DETAILS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.FAVOURITES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.PREORDER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.TABLE_ORDER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.TABS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.CHECKIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.PAY_AT_TABLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.USER_PREFERENCES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.START_ORDER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            linkTypes[LinkType.AWARDS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$LinkType = linkTypes;
        // Sizing from values() gives every ModuleLayout ordinal a slot, so a constant without a
        // store reads 0 instead of going out of bounds.
        int[] moduleLayouts = new int[ModuleLayout.values().length];
        // Fixed positions only: ordinal 1 gets case 1, ordinal 0 gets 2, ordinals 3 and 4 get 3
        // and 4, and ordinal 2 gets 5.
        try {
            moduleLayouts[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            moduleLayouts[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            moduleLayouts[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Index 4 is the largest written here, so ModuleLayout needs at least five constants,
            // or this block throws ArrayIndexOutOfBoundsException during class initialization.
            moduleLayouts[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            moduleLayouts[2] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ModuleLayout = moduleLayouts;
        int[] homeSections = new int[HomeSection.values().length];
        try {
            // HomeSection ordinals 0 and 1 get cases 1 and 2 by position, so swapping the first
            // two constants in the enum swaps which branch each one takes.
            homeSections[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            homeSections[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] moduleVariants = new int[ModuleVariant.values().length];
        try {
            moduleVariants[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            moduleVariants[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$home$HomeSection = homeSections;
        int[] orderOptions = new int[OrderOption.values().length];
        // Ordinal 4 gets case 1 and ordinal 2 gets case 2; these are the same two ordinals
        // ModuleLoadAction acts on, and every other option stays 0.
        try {
            // OrderOption needs at least five constants for index 4 to be valid. A switch on the
            // constant at ordinal 4 gets case 1, and ordinals 0, 1, 3 and any past 4 read 0.
            orderOptions[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderOptions[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$order$OrderOption = orderOptions;
    }
}
