/*
 * Component sizes that mix floats from SizeTokens with plain int literals. ProgressBarHeight,
 * ProgressBarWidth and MapCardStickyPadding all chain back to CircularIconButtonSize, so each
 * equals SizeTokens.standard.
 */
package app.theme;

public abstract class ComponentSizes {
    public static final float CircularIconButtonSize = SizeTokens.standard;
    public static final int SearchBarHorizontalPadding = 18;
    public static final float ProgressBarHeight = CircularIconButtonSize;
    public static final int InputFieldHorizontalPadding = 18;
    public static final float ProgressBarWidth = ProgressBarHeight;
    public static final float MapCardShadowElevation = SizeTokens.shadowElevation;
    public static final int MapCardCornerRadius = 10;
    public static final float MapCardStickyPadding = ProgressBarWidth;
}
