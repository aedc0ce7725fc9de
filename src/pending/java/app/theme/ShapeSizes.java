/*
 * Shape dimensions that mix floats from SizeTokens with int literals. ApplicationMargin and
 * MapCardWidth both equal SizeTokens.standard, and SearchBarShadowElevation is 1.0f.
 */
package app.theme;

public abstract class ShapeSizes {
    public static final float ApplicationMargin = SizeTokens.standard;
    public static final int InputFieldCornerRadius = 9;
    public static final float MapCardWidth = ApplicationMargin;
    public static final float CompactHeight = SizeTokens.compact;
    public static final int SearchBarHeight = 25;
    public static final float SearchBarShadowElevation = (float) 1.0d;
}
