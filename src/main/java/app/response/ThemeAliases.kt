@file:JvmName("ThemeAliases")

package app.response

import app.theme2.ThemeData
import androidx.compose.ui.text.font.FontFamily
import ui.theme.ColorScheme

// The names applyAppTheme reads the tenant's colours and fonts by.

/** The colour drawn on the primary (accent) colour: the accent's contrasting text colour. */
val ColorScheme.onPrimaryColor: Int
    get() = accentTextColor

/** Whether the tenant's background is dark, so the dark Material scheme applies. */
val ColorScheme.darkMode: Boolean
    get() = isDark

/** Whether the tenant wants rounded corners (of [ColorScheme.cornerRadius]). */
val ColorScheme.roundCorners: Boolean
    get() = isRounded

/** The font of headings and titles. */
val ThemeData.headingFont: FontFamily?
    get() = titleFontFamily

/** The font of body text and labels. */
val ThemeData.bodyFont: FontFamily?
    get() = bodyFontFamily
