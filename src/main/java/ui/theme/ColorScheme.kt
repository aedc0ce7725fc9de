package ui.theme

import android.graphics.Color
import app.response.AppUtils as ColorParser
import app.contrast.ContrastUtils
import com.dorvono.peppersdk.model.view.UIProperties
import androidx.core.graphics.ColorUtils

// The colors for the current theme, with bunch of predefined values.
// If they are not provided by ui config, then they will fall back to generic ones.
class ColorScheme(uiProperties: UIProperties) {

    // Dark when the perceived brightness of the background is at most 186.
    val isDark = ColorParser.parseIntOrDefault(Color.WHITE, uiProperties.anchorBackgroundColor).let {
        // These are luma weights. White gives 255, which is above 186, so it is light. A mid-gray
        // of 128 counts as dark.
        Color.blue(it) * 0.114 + (Color.green(it) * 0.587 + Color.red(it) * 0.299) <= 186
    }

    val accentColor = ColorParser.parseIntOrDefault(Color.BLUE, uiProperties.tintColor)

    val textColor = ColorParser.parseIntOrDefault(Color.BLACK, uiProperties.bodyTextColor)
    // secondary text color is the text color with some transparency.
    val secondaryTextColor = ColorParser.withAlpha(textColor, 0.6f)

    /**
     * Hints follow titleTextColor when it is set, otherwise the body text color.
     */
    val hintColor = uiProperties.titleTextColor?.let { ColorParser.parseIntOrDefault(Color.BLACK, it) } ?: textColor
    val secondaryHintColor = ColorParser.withAlpha(hintColor, 0.6f)

    val backgroundColor = ColorParser.parseIntOrDefault(Color.WHITE, uiProperties.anchorBackgroundColor)
    /**
     * Nearly opaque, so the surface reads as the background.
     */
    val surfaceColor = ColorParser.withAlpha(backgroundColor, 0.95f)
    // on dark backgrounds the divider is tinted slightly towards the text color.
    val dividerColor =
        if (isDark) ColorUtils.blendARGB(backgroundColor, textColor, 0.05f) else backgroundColor

    // button related colors.
    val buttonTextColor = ColorParser.parseIntOrDefault(Color.WHITE, uiProperties.primaryActionTextColor)
    val buttonColor = ColorParser.parseIntOrDefault(Color.BLACK, uiProperties.primaryActionBackgroundColor)
    /**
     * Border, disabled and shadow colors are fixed and are not taken from the config.
     */
    val borderColor = ColorParser.parseIntOrDefault(Color.GRAY, "#DFDFDF")
    val buttonTextContrast = ContrastUtils.contrastingColor(buttonTextColor)
    val disabledColor = ColorParser.parseIntOrDefault(Color.GRAY, "#A5A5A5")

    val rippleColor = ColorUtils.blendARGB(dividerColor, buttonColor, 0.1f)
    val shadowColor = ColorParser.parseIntOrDefault(Color.GRAY, "#DFDFDF")

    val rippleContrast = ContrastUtils.contrastingColor(rippleColor)

    /**
     * Rounding settings come straight from the config. A null cornerRadius is allowed.
     */
    val isRounded = uiProperties.useRoundedCorners
    val cornerRadius = uiProperties.cornerRadius


    // Names other screens read the scheme's colours by. Each one is derived from the colours
    // above, so equals and hashCode need not list them.
    /** The primary (tint) colour of the theme is its accent. */
    val primaryColor get() = accentColor
    val primary get() = accentColor
    val accent get() = accentColor
    val tintColor get() = accentColor
    val selectedColor get() = accentColor
    val linkColor get() = accentColor
    val iconColor get() = accentColor
    val iconTint get() = accentColor
    /** Text and icons drawn on the accent colour: black or white, whichever contrasts. */
    val accentTextColor get() = ContrastUtils.contrastingColor(accentColor)
    val onAccent get() = accentTextColor
    val secondaryColor get() = secondaryTextColor
    val secondary get() = secondaryTextColor
    val unselectedColor get() = disabledColor
    val primaryTextColor get() = textColor
    val textPrimary get() = textColor
    val contentColor get() = textColor
    /** Headers follow titleTextColor when it is set, as hints do. */
    val headerTextColor get() = hintColor
    val background get() = backgroundColor
    val surface get() = surfaceColor
    val shadow get() = shadowColor
    /** A darker shade of the background, for filled badges. */
    val bgDark get() = ColorUtils.blendARGB(backgroundColor, Color.BLACK, 0.1f)
    /** Chips are filled with the card colour tinted slightly towards the accent. */
    val chipColor get() = ColorUtils.blendARGB(dividerColor, accentColor, 0.1f)
    /** The veil over unavailable items lets the item show through; its text is the body text. */
    val overlayBackground get() = ColorParser.withAlpha(backgroundColor, 0.8f)
    val overlayText get() = textColor
    /** The search screen's basket card takes the button colours. */
    val searchCartCardColor get() = buttonColor
    val searchCartIconColor get() = buttonTextColor
    /** Cards are filled with the divider colour (see ViewColorizer.applyCardColors). */
    val cardBackground get() = dividerColor
    val errorColor get() = Color.RED
    val isDarkTheme get() = isDark
    val roundImageCorners get() = isRounded

    // isDark is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorScheme) return false
        if (accentColor != other.accentColor) return false
        if (textColor != other.textColor) return false
        if (secondaryTextColor != other.secondaryTextColor) return false
        if (hintColor != other.hintColor) return false
        if (secondaryHintColor != other.secondaryHintColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (surfaceColor != other.surfaceColor) return false
        if (dividerColor != other.dividerColor) return false
        if (buttonTextColor != other.buttonTextColor) return false
        if (buttonColor != other.buttonColor) return false
        if (borderColor != other.borderColor) return false
        if (buttonTextContrast != other.buttonTextContrast) return false
        if (disabledColor != other.disabledColor) return false
        if (rippleColor != other.rippleColor) return false
        if (shadowColor != other.shadowColor) return false
        if (rippleContrast != other.rippleContrast) return false
        if (isRounded != other.isRounded) return false
        if (cornerRadius != other.cornerRadius) return false
        return true
    }

    /**
     * isDark derives from the same input as backgroundColor, so leaving it out keeps equals and
     * hashCode consistent.
     */
    override fun hashCode(): Int {
        var result = accentColor
        result = result * 31 + textColor
        result = result * 31 + secondaryTextColor
        result = result * 31 + hintColor
        result = result * 31 + secondaryHintColor
        result = result * 31 + backgroundColor
        result = result * 31 + surfaceColor
        result = result * 31 + dividerColor
        result = result * 31 + buttonTextColor
        result = result * 31 + buttonColor
        result = result * 31 + borderColor
        result = result * 31 + buttonTextContrast
        result = result * 31 + disabledColor
        result = result * 31 + rippleColor
        result = result * 31 + shadowColor
        result = result * 31 + rippleContrast
        result = (result * 31 + isRounded.hashCode()) * 31
        // A null cornerRadius hashes the same as 0.
        return result + (cornerRadius ?: 0)
    }
}
