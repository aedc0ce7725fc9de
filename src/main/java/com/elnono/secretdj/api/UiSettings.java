/*
 * Holds the host app's look as immutable values: the constructor takes all sixteen settings once,
 * and each getter returns one of them unchanged. UIDecorator reads them to paint the Secret DJ
 * screens, and SecretDjActivity reads backgroundResId to choose the dialog background.
 */
package com.elnono.secretdj.api;

import androidx.annotation.ColorInt;

/**
 * The host app's look, handed to the Secret DJ screens with the credentials so UIDecorator can
 * paint them in the tenant's colours. Colours are ARGB ints; backgroundResId is 0 when the host has
 * no dialog background image.
 */
public class UiSettings {

    /**
     * SecretDjActivity passes this to InformationDialog and CheckInDialog, and uses 0 instead
     * while no session has arrived yet.
     */
    private final int backgroundResId;
    private final int primaryColor;
    private final int secondaryColor;
    private final int accentColor;
    private final int primaryTextColor;
    private final int secondaryTextColor;
    /**
     * UIDecorator uses this for the app bar and as the fill of outlined buttons. At alpha 0xB0 it
     * is also the strip behind text over a picture, so opaque black 0xFF000000 becomes 0xB0000000.
     */
    private final int backgroundColor;
    private final int surfaceColor;
    /**
     * The fill and 2-pixel border of filled buttons, and the border and text of outlined buttons.
     */
    private final int buttonColor;
    /**
     * The text of filled buttons and the collapsed toolbar title.
     */
    private final int buttonTextColor;
    private final int linkColor;
    private final int errorColor;
    private final int dividerColor;
    /**
     * Tints the toolbar's back arrow.
     */
    private final int iconColor;
    private final boolean darkTheme;
    /** Corner radius of cards and buttons, in pixels. */
    private final float cornerRadius;

    public UiSettings( int backgroundResId, @ColorInt int primaryColor, @ColorInt int secondaryColor,
            @ColorInt int accentColor, @ColorInt int primaryTextColor, @ColorInt int secondaryTextColor,
            @ColorInt int backgroundColor, @ColorInt int surfaceColor, @ColorInt int buttonColor,
            @ColorInt int buttonTextColor, @ColorInt int linkColor, @ColorInt int errorColor,
            @ColorInt int dividerColor, @ColorInt int iconColor, boolean darkTheme, float cornerRadius ) {
        this.backgroundResId = backgroundResId;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.backgroundColor = backgroundColor;
        this.surfaceColor = surfaceColor;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.linkColor = linkColor;
        this.errorColor = errorColor;
        this.dividerColor = dividerColor;
        this.iconColor = iconColor;
        this.darkTheme = darkTheme;
        this.cornerRadius = cornerRadius;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSurfaceColor() {
        return surfaceColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
