/*
 * Names the app's colour tokens as long values. Most are copied straight from Palette fields, and
 * a few are aliases of tokens declared above them in this class. Static finals are set in
 * declaration order, and Java rejects a simple-name forward reference, so an alias must stay below
 * the token it copies.
 */
package app.theme;

public abstract class ColorTokens {
    public static final long BrandEmblem = Palette.brandEmblem;
    public static final long IconPlaceholder = Palette.iconPlaceholder;
    public static final long InMovement = Palette.inMovement;
    public static final long InVehicle = Palette.inVehicle;
    public static final long OutOfService = Palette.outOfService;
    public static final long PlacePredictionIcon = Palette.placePredictionIcon;
    public static final long PrimaryIconColor = Palette.primaryIcon;
    public static final long Proximity = Palette.proximity;
    public static final long Unknown = Palette.unknownStatus;
    public static final long AlertButtonGhostLabel = Palette.alertButtonGhostLabel;
    public static final long AlertButtonPrimaryLabel = Palette.alertButtonPrimaryLabel;
    public static final long MapCardSubtitle = Palette.mapCardSubtitle;
    public static final long MapCardTitle = Palette.mapCardTitle;
    /**
     * Alias with the same value as PrimaryIconColor, which is Palette.primaryIcon.
     */
    public static final long ListRowSubtitleMuted1 = PrimaryIconColor;
    public static final long ShapeColor = Palette.shape;
    public static final long SurfaceScrim = Palette.surfaceScrim;
    public static final long PrimaryInteractive = Palette.primaryInteractive;
    public static final long OnPrimaryInteractive = Palette.onPrimaryInteractive;
    public static final long OnSurfaceVariantColor = Palette.onSurfaceVariant;
    public static final long PageWrapperBg = Palette.pageWrapperBg;
    public static final long SurfaceColorAtElevation = Palette.surfaceColorAtElevation;
    public static final long SubtitleTextColor = Palette.subtitleText;
    public static final long SurfaceContainer = Palette.surfaceContainer;
    public static final long SurfaceContainerLow = Palette.surfaceContainerLow;
    /**
     * PrimarySurface, and through it SystemIconColor on the next line, both end up as
     * Palette.brandEmblem.
     */
    public static final long PrimarySurface = BrandEmblem;
    public static final long SystemIconColor = PrimarySurface;
    public static final long BorderColor = Palette.border;
    public static final long TopBarContentColor = Palette.topBarContent;
    public static final long BottomBarContentColor = Palette.bottomBarContent;
    public static final long SheetHandleColor = Palette.sheetHandle;
    public static final long LocationInfoOverlayIconColor = Palette.locationInfoOverlayIcon;
    public static final long ElevatedCardBg = Palette.elevatedCardBg;
    public static final long SurfaceTint = Palette.surfaceTint;
    public static final long BottomSheetPrimaryColor = Palette.bottomSheetPrimary;
    public static final long SurfaceTertiary = Palette.surfaceTertiary;
}
