/*
 * Builds the shared text styles once, during class initialization, each one derived from
 * DefaultTextStyle.base. Every derive call passes the same 0L second argument, a null in the
 * eighth position and the same trailing int. The remaining arguments are the size, weight, font
 * family, tracking and line height of one TypographyTokens group, so the styles differ only in
 * those five values. Reading DefaultTextStyle.base and the TypographyTokens fields initializes
 * those classes first, so their values are ready when this block runs.
 */
package app.theme;

import typography.TextAppearance;

public abstract class ComponentTokens {
    public static final TextAppearance AddressInfoStyle;
    public static final TextAppearance AlertMessageText;
    public static final TextAppearance AlertTitleText;
    public static final TextAppearance DialogContentText;
    public static final TextAppearance DialogTitleText;
    public static final TextAppearance ListRowIconLabelStyle;
    public static final TextAppearance ListRowTextStyle;
    public static final TextAppearance ListRowTitleStyle;
    public static final TextAppearance ListRowTitleStyle2;
    public static final TextAppearance LocationInfoOverlayTextStyle;
    public static final TextAppearance MapCardSubtitleStyle;
    public static final TextAppearance MapCardTitleStyle;
    public static final TextAppearance NotesDisplayText;
    public static final TextAppearance NotesEditText;
    public static final TextAppearance UserDetailsLabel;

    static {
        // All fifteen styles start from this one base, so changing it changes every style below.
        TextAppearance base = DefaultTextStyle.base;
        // Worked example: AlertTitleText gets size fromInt(16), weight FontTokens.Plain, font
        // Families.standard, tracking fromDouble(0.5) and line height fromDouble(24.0), all taken
        // from TypographyTokens.
        AlertTitleText = TextAppearance.derive(base, 0L, TypographyTokens.AlertTitleSize, TypographyTokens.AlertTitleWeight, TypographyTokens.AlertTitleFont, TypographyTokens.AlertTitleTracking, TypographyTokens.AlertTitleLineHeight, null, 16645977);
        AlertMessageText = TextAppearance.derive(base, 0L, TypographyTokens.AlertMessageSize, TypographyTokens.AlertMessageWeight, TypographyTokens.AlertMessageFont, TypographyTokens.AlertMessageTracking, TypographyTokens.AlertMessageLineHeight, null, 16645977);
        DialogTitleText = TextAppearance.derive(base, 0L, TypographyTokens.DialogTitleSize, TypographyTokens.DialogTitleWeight, TypographyTokens.DialogTitleFont, TypographyTokens.DialogTitleTracking, TypographyTokens.DialogTitleLineHeight, null, 16645977);
        // Receives the negated tracking built in TypographyTokens, the only negative tracking
        // passed to any style here.
        DialogContentText = TextAppearance.derive(base, 0L, TypographyTokens.DialogContentSize, TypographyTokens.DialogContentWeight, TypographyTokens.DialogContentFont, TypographyTokens.DialogContentTracking, TypographyTokens.DialogContentLineHeight, null, 16645977);
        AddressInfoStyle = TextAppearance.derive(base, 0L, TypographyTokens.AddressInfoSize, TypographyTokens.AddressInfoWeight, TypographyTokens.AddressInfoFont, TypographyTokens.AddressInfoTracking, TypographyTokens.AddressInfoLineHeight, null, 16645977);
        UserDetailsLabel = TextAppearance.derive(base, 0L, TypographyTokens.UserDetailsSize, TypographyTokens.UserDetailsWeight, TypographyTokens.UserDetailsFont, TypographyTokens.UserDetailsTracking, TypographyTokens.UserDetailsLineHeight, null, 16645977);
        NotesDisplayText = TextAppearance.derive(base, 0L, TypographyTokens.NotesDisplaySize, TypographyTokens.NotesDisplayWeight, TypographyTokens.NotesDisplayFont, TypographyTokens.NotesDisplayTracking, TypographyTokens.NotesDisplayLineHeight, null, 16645977);
        NotesEditText = TextAppearance.derive(base, 0L, TypographyTokens.NotesEditSize, TypographyTokens.NotesEditWeight, TypographyTokens.NotesEditFont, TypographyTokens.NotesEditTracking, TypographyTokens.NotesEditLineHeight, null, 16645977);
        LocationInfoOverlayTextStyle = TextAppearance.derive(base, 0L, TypographyTokens.LocationInfoOverlaySize, TypographyTokens.LocationInfoOverlayWeight, TypographyTokens.LocationInfoOverlayFont, TypographyTokens.LocationInfoOverlayTracking, TypographyTokens.LocationInfoOverlayLineHeight, null, 16645977);
        // This style and the next two take FontTokens.Brand as their weight; ListRowTitleStyle2
        // goes back to Plain, and both map card styles use Brand again.
        ListRowTitleStyle = TextAppearance.derive(base, 0L, TypographyTokens.ListRowTitleSize, TypographyTokens.ListRowTitleWeight, TypographyTokens.ListRowTitleFont, TypographyTokens.ListRowTitleTracking, TypographyTokens.ListRowTitleLineHeight, null, 16645977);
        ListRowTextStyle = TextAppearance.derive(base, 0L, TypographyTokens.ListRowTextSize, TypographyTokens.ListRowTextWeight, TypographyTokens.ListRowTextFont, TypographyTokens.ListRowTextTracking, TypographyTokens.ListRowTextLineHeight, null, 16645977);
        ListRowIconLabelStyle = TextAppearance.derive(base, 0L, TypographyTokens.ListRowIconLabelSize, TypographyTokens.ListRowIconLabelWeight, TypographyTokens.ListRowIconLabelFont, TypographyTokens.ListRowIconLabelTracking, TypographyTokens.ListRowIconLabelLineHeight, null, 16645977);
        ListRowTitleStyle2 = TextAppearance.derive(base, 0L, TypographyTokens.ListRowTitle2Size, TypographyTokens.ListRowTitle2Weight, TypographyTokens.ListRowTitle2Font, TypographyTokens.ListRowTitle2Tracking, TypographyTokens.ListRowTitle2LineHeight, null, 16645977);
        MapCardTitleStyle = TextAppearance.derive(base, 0L, TypographyTokens.MapCardTitleSize, TypographyTokens.MapCardTitleWeight, TypographyTokens.MapCardTitleFont, TypographyTokens.MapCardTitleTracking, TypographyTokens.MapCardTitleLineHeight, null, 16645977);
        MapCardSubtitleStyle = TextAppearance.derive(base, 0L, TypographyTokens.MapCardSubtitleSize, TypographyTokens.MapCardSubtitleWeight, TypographyTokens.MapCardSubtitleFont, TypographyTokens.MapCardSubtitleTracking, TypographyTokens.MapCardSubtitleLineHeight, null, 16645977);
    }
}
