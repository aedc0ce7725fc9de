/*
 * Maps the tenant's ThemeData onto a Material 3 theme for Compose content. The ui settings choose
 * a dark or light colour scheme with identical role assignments. The body and title font families
 * are merged into the default type scale, and MaterialTheme then wraps the content.
 */
package app.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme2.ThemeData

/**
 * The tenant's look for the Compose screens: the colours of its scheme (accent, text, background,
 * buttons; dark when the background is dark) and its body and title fonts.
 */
@Composable
fun PepperTheme(theme: ThemeData, content: @Composable () -> Unit) {
    val scheme = theme.uiSettings
    // Both branches fill the same roles from the same settings. isDark decides only which Material
    // defaults fill the roles left unset, such as tertiary or error.
    val colors = if (scheme.isDark) {
        darkColorScheme(
            primary = Color(scheme.buttonColor),
            onPrimary = Color(scheme.buttonTextColor),
            secondary = Color(scheme.accentColor),
            background = Color(scheme.backgroundColor),
            onBackground = Color(scheme.textColor),
            surface = Color(scheme.surfaceColor),
            onSurface = Color(scheme.textColor),
            onSurfaceVariant = Color(scheme.secondaryTextColor),
            outline = Color(scheme.borderColor),
        )
    } else {
        lightColorScheme(
            primary = Color(scheme.buttonColor),
            onPrimary = Color(scheme.buttonTextColor),
            secondary = Color(scheme.accentColor),
            background = Color(scheme.backgroundColor),
            onBackground = Color(scheme.textColor),
            surface = Color(scheme.surfaceColor),
            onSurface = Color(scheme.textColor),
            onSurfaceVariant = Color(scheme.secondaryTextColor),
            outline = Color(scheme.borderColor),
        )
    }
    // Starting from the default type scale keeps each style's size and weight, since merge
    // replaces only the font family. Styles not listed below, such as displayLarge or labelSmall,
    // keep the default family.
    val base = Typography()
    val body = TextStyle(fontFamily = theme.bodyFontFamily)
    val title = TextStyle(fontFamily = theme.titleFontFamily)
    val typography = Typography(
        headlineSmall = base.headlineSmall.merge(title),
        titleLarge = base.titleLarge.merge(title),
        titleMedium = base.titleMedium.merge(title),
        bodyLarge = base.bodyLarge.merge(body),
        bodyMedium = base.bodyMedium.merge(body),
        bodySmall = base.bodySmall.merge(body),
        labelLarge = base.labelLarge.merge(body),
    )
    MaterialTheme(colorScheme = colors, typography = typography, content = content)
}
