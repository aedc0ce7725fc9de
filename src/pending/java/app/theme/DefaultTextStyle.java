/*
 * Creates the base text style once from TextAppearance.DEFAULT, passing zeros and nulls for most
 * values plus a BrushStyle built from 0 and BrushAlignment.DEFAULT; ComponentTokens derives all
 * its styles from it.
 */
package app.theme;

import typography.TextAppearance;
import ui.brush.BrushAlignment;
import ui.brush.BrushStyle;

public abstract class DefaultTextStyle {
    public static final TextAppearance base;

    static {
        BrushStyle brushStyle = new BrushStyle(0, BrushAlignment.DEFAULT);
        TextAppearance defaults = TextAppearance.DEFAULT;
        base = TextAppearance.derive(defaults, 0L, 0L, null, null, 0L, 0L, brushStyle, 15204351);
    }
}
