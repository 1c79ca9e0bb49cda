/*
 * Defines the app's Material 3 theme: a light colour scheme built from the palette constants, a
 * FontFamily with five weights, and a type scale derived from Material's defaults. DorsaNixTheme
 * hands both to MaterialTheme. Composables inside it then read these values through
 * MaterialTheme.colorScheme and MaterialTheme.typography, as the screens do with calls such as
 * bodyMedium.copy(...).
 */
package com.dorsanix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dorsanix.app.R

/**
 * Only the roles named here are overridden; every other role, such as tertiary or onError, keeps
 * lightColorScheme's default value.
 */
private val DorsaNixColorScheme = lightColorScheme(
    primary = ObsidianPrimary,
    onPrimary = SurfaceCard,
    secondary = ElectricEmerald,
    onSecondary = ObsidianPrimary,
    secondaryContainer = EmeraldContainer,
    onSecondaryContainer = EmeraldSecondary,
    background = CanvasBackground,
    onBackground = TextPrimary,
    surface = SurfaceCard,
    onSurface = TextPrimary,
    surfaceVariant = SurfaceContainer,
    onSurfaceVariant = TextSecondary,
    outline = OutlineBorder,
    outlineVariant = OutlineVariant,
    error = ErrorRed,
    errorContainer = ErrorContainer,
    onErrorContainer = OnErrorContainer
)

/**
 * The app's font, one file per weight.
 */
val PlusJakartaSans = FontFamily(
    Font(R.font.plus_jakarta_sans_regular, FontWeight.Normal),
    Font(R.font.plus_jakarta_sans_medium, FontWeight.Medium),
    Font(R.font.plus_jakarta_sans_semibold, FontWeight.SemiBold),
    Font(R.font.plus_jakarta_sans_bold, FontWeight.Bold),
    Font(R.font.plus_jakarta_sans_extrabold, FontWeight.ExtraBold)
)

/**
 * This is a stock Typography whose styles are copied below, so each style keeps Material's default
 * size, line height and letter spacing, and only the family and weight change.
 */
private val Default = Typography()

/**
 * Styles not listed, such as displayLarge or headlineLarge, keep the default font family. When a
 * screen copies a listed style with another weight, such as ExtraBold on titleSmall, that weight
 * is still served from PlusJakartaSans because the family includes it.
 */
private val DorsaNixTypography = Typography(
    headlineMedium = Default.headlineMedium.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.ExtraBold),
    headlineSmall = Default.headlineSmall.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Bold),
    titleLarge = Default.titleLarge.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Bold),
    titleMedium = Default.titleMedium.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.SemiBold),
    titleSmall = Default.titleSmall.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.SemiBold),
    bodyLarge = Default.bodyLarge.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Normal),
    bodyMedium = Default.bodyMedium.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Normal),
    bodySmall = Default.bodySmall.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Normal),
    labelLarge = Default.labelLarge.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.SemiBold),
    labelMedium = Default.labelMedium.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Medium),
    labelSmall = Default.labelSmall.copy(fontFamily = PlusJakartaSans, fontWeight = FontWeight.Medium)
)

/**
 * The app's Material theme: Color.kt's palette and the Plus Jakarta Sans type scale.
 */
@Composable
fun DorsaNixTheme(content: @Composable () -> Unit) {
    // Content composed inside this lambda sees the custom scheme and type scale; content composed
    // outside it gets Material's defaults.
    MaterialTheme(
        colorScheme = DorsaNixColorScheme,
        typography = DorsaNixTypography,
        content = content
    )
}
