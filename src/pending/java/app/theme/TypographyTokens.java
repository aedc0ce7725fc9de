/*
 * Defines fifteen typography groups, each made of a font family, line height, size, tracking and
 * weight, all set in one static block. Sizes come from ClassLookup.fromInt and the other numeric
 * values from ClassLookup.fromDouble, and all of them are stored as long. Family and weight fields
 * copy the matching field of the group set just before, so a group repeats the previous family or
 * weight unless it assigns a new one. ComponentTokens reads these groups to build its text styles.
 */
package app.theme;

import app.unit.TextUnitValues;
import font.Families;
import font.Family;
import font.Weight;
import measure.ClassLookup;

public abstract class TypographyTokens {
    public static final Family AlertTitleFont;
    public static final long AlertTitleLineHeight;
    public static final long AlertTitleSize;
    public static final long AlertTitleTracking;
    public static final Weight AlertTitleWeight;
    public static final Family AlertMessageFont;
    public static final long AlertMessageLineHeight;
    public static final long AlertMessageSize;
    public static final long AlertMessageTracking;
    public static final Weight AlertMessageWeight;
    public static final Family DialogTitleFont;
    public static final long DialogTitleLineHeight;
    public static final long DialogTitleSize;
    public static final long DialogTitleTracking;
    public static final Weight DialogTitleWeight;
    public static final Family DialogContentFont;
    public static final long DialogContentLineHeight;
    public static final long DialogContentSize;
    public static final long DialogContentTracking;
    public static final Weight DialogContentWeight;
    public static final Family AddressInfoFont;
    public static final long AddressInfoLineHeight;
    public static final long AddressInfoSize;
    public static final long AddressInfoTracking;
    public static final Weight AddressInfoWeight;
    public static final Family UserDetailsFont;
    public static final long UserDetailsLineHeight;
    public static final long UserDetailsSize;
    public static final long UserDetailsTracking;
    public static final Weight UserDetailsWeight;
    public static final Family NotesDisplayFont;
    public static final long NotesDisplayLineHeight;
    public static final long NotesDisplaySize;
    public static final long NotesDisplayTracking;
    public static final Weight NotesDisplayWeight;
    public static final Family NotesEditFont;
    public static final long NotesEditLineHeight;
    public static final long NotesEditSize;
    public static final long NotesEditTracking;
    public static final Weight NotesEditWeight;
    public static final Family LocationInfoOverlayFont;
    public static final long LocationInfoOverlayLineHeight;
    public static final long LocationInfoOverlaySize;
    public static final long LocationInfoOverlayTracking;
    public static final Weight LocationInfoOverlayWeight;
    public static final Family ListRowTitleFont;
    public static final long ListRowTitleLineHeight;
    public static final long ListRowTitleSize;
    public static final long ListRowTitleTracking;
    public static final Weight ListRowTitleWeight;
    public static final Family ListRowTextFont;
    public static final long ListRowTextLineHeight;
    public static final long ListRowTextSize;
    public static final long ListRowTextTracking;
    public static final Weight ListRowTextWeight;
    public static final Family ListRowIconLabelFont;
    public static final long ListRowIconLabelLineHeight;
    public static final long ListRowIconLabelSize;
    public static final long ListRowIconLabelTracking;
    public static final Weight ListRowIconLabelWeight;
    public static final Family ListRowTitle2Font;
    public static final long ListRowTitle2LineHeight;
    public static final long ListRowTitle2Size;
    public static final long ListRowTitle2Tracking;
    public static final Weight ListRowTitle2Weight;
    public static final Family MapCardTitleFont;
    public static final long MapCardTitleLineHeight;
    public static final long MapCardTitleSize;
    public static final long MapCardTitleTracking;
    public static final Weight MapCardTitleWeight;
    public static final Family MapCardSubtitleFont;
    public static final long MapCardSubtitleLineHeight;
    public static final long MapCardSubtitleSize;
    public static final long MapCardSubtitleTracking;
    public static final Weight MapCardSubtitleWeight;

    static {
        Weight brandWeight = FontTokens.Brand;
        // Every later font copies the previous group's font, so all fifteen families are
        // Families.standard.
        AlertTitleFont = Families.standard;
        // In every group the line height exceeds the size: here 24 against 16, and across all
        // groups the gap runs from 4 to 8.
        AlertTitleLineHeight = ClassLookup.fromDouble(24.0d);
        AlertTitleSize = ClassLookup.fromInt(16);
        AlertTitleTracking = ClassLookup.fromDouble(0.5d);
        // Plain is carried by copying through the next eight groups, up to ListRowTitle, which
        // switches to Brand.
        AlertTitleWeight = FontTokens.Plain;
        // Each copy reads a field already assigned in this block; moving one above its source
        // would not compile, since Java forbids reading a blank static final before it is
        // assigned.
        AlertMessageFont = AlertTitleFont;
        AlertMessageLineHeight = ClassLookup.fromDouble(20.0d);
        AlertMessageSize = ClassLookup.fromInt(14);
        AlertMessageTracking = ClassLookup.fromDouble(0.2d);
        AlertMessageWeight = AlertTitleWeight;
        DialogTitleFont = AlertMessageFont;
        DialogTitleLineHeight = ClassLookup.fromDouble(16.0d);
        DialogTitleSize = ClassLookup.fromInt(12);
        DialogTitleTracking = ClassLookup.fromDouble(0.4d);
        DialogTitleWeight = AlertMessageWeight;
        DialogContentFont = DialogTitleFont;
        DialogContentLineHeight = ClassLookup.fromDouble(64.0d);
        DialogContentSize = ClassLookup.fromInt(57);
        // Kept in a local so it can be checked and then negated, which makes DialogContentTracking
        // 0.2 with its sign flipped.
        long tracking = ClassLookup.fromDouble(0.2d);
        // An unspecified value makes this block throw; thrown during static initialization, it
        // surfaces as ExceptionInInitializerError on the class's first use.
        if (ClassLookup.isUnspecified(tracking)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // Negated value that keeps the unit type bits of the original
        DialogContentTracking = ClassLookup.pack(tracking & 0xff00000000L, -TextUnitValues.valueOf(tracking));
        DialogContentWeight = DialogTitleWeight;
        AddressInfoFont = DialogContentFont;
        AddressInfoLineHeight = ClassLookup.fromDouble(52.0d);
        AddressInfoSize = ClassLookup.fromInt(45);
        // Tracking is zero here and also in UserDetails, NotesDisplay, NotesEdit,
        // LocationInfoOverlay and ListRowTitle2.
        AddressInfoTracking = ClassLookup.fromDouble(0.0d);
        AddressInfoWeight = DialogContentWeight;
        UserDetailsFont = AddressInfoFont;
        UserDetailsLineHeight = ClassLookup.fromDouble(44.0d);
        UserDetailsSize = ClassLookup.fromInt(36);
        UserDetailsTracking = ClassLookup.fromDouble(0.0d);
        UserDetailsWeight = AddressInfoWeight;
        NotesDisplayFont = UserDetailsFont;
        NotesDisplayLineHeight = ClassLookup.fromDouble(40.0d);
        NotesDisplaySize = ClassLookup.fromInt(32);
        NotesDisplayTracking = ClassLookup.fromDouble(0.0d);
        NotesDisplayWeight = UserDetailsWeight;
        NotesEditFont = NotesDisplayFont;
        NotesEditLineHeight = ClassLookup.fromDouble(36.0d);
        NotesEditSize = ClassLookup.fromInt(28);
        NotesEditTracking = ClassLookup.fromDouble(0.0d);
        NotesEditWeight = NotesDisplayWeight;
        LocationInfoOverlayFont = NotesEditFont;
        LocationInfoOverlayLineHeight = ClassLookup.fromDouble(32.0d);
        LocationInfoOverlaySize = ClassLookup.fromInt(24);
        LocationInfoOverlayTracking = ClassLookup.fromDouble(0.0d);
        LocationInfoOverlayWeight = NotesEditWeight;
        ListRowTitleFont = LocationInfoOverlayFont;
        ListRowTitleLineHeight = ClassLookup.fromDouble(20.0d);
        ListRowTitleSize = ClassLookup.fromInt(14);
        ListRowTitleTracking = ClassLookup.fromDouble(0.1d);
        // ListRowText, ListRowIconLabel and both map card groups inherit Brand from here through
        // the copy chain.
        ListRowTitleWeight = FontTokens.Brand;
        ListRowTextFont = ListRowTitleFont;
        ListRowTextLineHeight = ClassLookup.fromDouble(16.0d);
        ListRowTextSize = ClassLookup.fromInt(12);
        ListRowTextTracking = ClassLookup.fromDouble(0.5d);
        ListRowTextWeight = ListRowTitleWeight;
        ListRowIconLabelFont = ListRowTextFont;
        ListRowIconLabelLineHeight = ClassLookup.fromDouble(16.0d);
        ListRowIconLabelSize = ClassLookup.fromInt(11);
        ListRowIconLabelTracking = ClassLookup.fromDouble(0.5d);
        ListRowIconLabelWeight = ListRowTextWeight;
        ListRowTitle2Font = ListRowIconLabelFont;
        ListRowTitle2LineHeight = ClassLookup.fromDouble(28.0d);
        ListRowTitle2Size = ClassLookup.fromInt(22);
        ListRowTitle2Tracking = ClassLookup.fromDouble(0.0d);
        // Copies LocationInfoOverlayWeight, which is Plain, so this group sits between Brand
        // groups.
        ListRowTitle2Weight = LocationInfoOverlayWeight;
        MapCardTitleFont = ListRowTitle2Font;
        MapCardTitleLineHeight = ClassLookup.fromDouble(24.0d);
        MapCardTitleSize = ClassLookup.fromInt(16);
        MapCardTitleTracking = ClassLookup.fromDouble(0.2d);
        // Copies ListRowIconLabelWeight, so this is Brand, not the Plain of the group just before.
        MapCardTitleWeight = ListRowIconLabelWeight;
        MapCardSubtitleFont = MapCardTitleFont;
        MapCardSubtitleLineHeight = ClassLookup.fromDouble(20.0d);
        MapCardSubtitleSize = ClassLookup.fromInt(14);
        MapCardSubtitleTracking = ClassLookup.fromDouble(0.1d);
        MapCardSubtitleWeight = MapCardTitleWeight;
    }
}
