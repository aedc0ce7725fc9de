/*
 * Immutable value holder for a color scheme and two font families, with equals, hashCode and
 * toString all defined over exactly those three fields.
 */
package app.theme2;

import androidx.compose.ui.text.font.FontFamily;

import ui.theme.ColorScheme;

public final class ThemeData {
    /**
     * Holds the ColorScheme despite its name, and toString prints it under the label uiSettings.
     */
    public final ColorScheme uiSettings;
    public final FontFamily bodyFontFamily;
    public final FontFamily titleFontFamily;

    /**
     * No null checks are made, yet equals and hashCode call methods on every field, so a null
     * argument leads to a NullPointerException there.
     */
    public ThemeData(ColorScheme colorScheme, FontFamily bodyFontFamily, FontFamily titleFontFamily) {
        this.uiSettings = colorScheme;
        this.bodyFontFamily = bodyFontFamily;
        this.titleFontFamily = titleFontFamily;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same instance returns true at once; null or any other type fails the instanceof test and
        // returns false.
        if (this != obj) {
            if (obj instanceof ThemeData) {
                ThemeData themeData = (ThemeData) obj;
                if (this.uiSettings.equals(themeData.uiSettings) && this.bodyFontFamily.equals(themeData.bodyFontFamily) && this.titleFontFamily.equals(themeData.titleFontFamily)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*(31*uiSettings + body) + title. For example, hashes 1, 2, 3 give
        // (31+2)*31+3 = 1026.
        return this.titleFontFamily.hashCode() + ((this.bodyFontFamily.hashCode() + (this.uiSettings.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ThemeData(uiSettings=" + this.uiSettings + ", bodyFontFamily=" + this.bodyFontFamily + ", titleFontFamily=" + this.titleFontFamily + ")";
    }
}
