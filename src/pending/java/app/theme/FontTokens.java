/*
 * Re-exports the two Weight values, Brand and Plain, that TypographyTokens hands out to its
 * groups.
 */
package app.theme;

import font.Weight;

public abstract class FontTokens {
    public static final Weight Brand = Weight.brand;
    public static final Weight Plain = Weight.plain;
}
