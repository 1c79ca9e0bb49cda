/*
 * Declares the app's palette as top-level Compose Color constants written as 0xAARRGGBB, each with
 * alpha FF and so fully opaque. The constants are grouped by role: dark primaries and emerald
 * greens, reds for errors, light surface greys, text tones, outlines, and amber warnings.
 */
package com.dorsanix.app.ui.theme

import androidx.compose.ui.graphics.Color

val ObsidianPrimary = Color(0xFF0B0F12)
val ElectricEmerald = Color(0xFF00E05A)
val EmeraldDark = Color(0xFF008A37)
val EmeraldSecondary = Color(0xFF006E28)
val EmeraldContainer = Color(0xFFECFDF5)
val EmeraldBorder = Color(0xFFA7F3D0)
val EmeraldForest = Color(0xFF065F46)
val ObsidianSecondary = Color(0xFF1F2937)

val CoralRed = Color(0xFFFF4D4D)
val ErrorRed = Color(0xFFBA1A1A)
val ErrorContainer = Color(0xFFFFDAD6)
val OnErrorContainer = Color(0xFF93000A)

/**
 * CanvasBackground and SurfaceBackground share one value, so changing one does not change the
 * other.
 */
val CanvasBackground = Color(0xFFF8F9FA)
/**
 * SurfaceCard and SurfaceContainerLowest are both pure white. The verify button uses SurfaceCard
 * as its content colour.
 */
val SurfaceCard = Color(0xFFFFFFFF)
val SurfaceBackground = Color(0xFFF8F9FA)
val SurfaceContainerLowest = Color(0xFFFFFFFF)
val SurfaceContainerLow = Color(0xFFF3F4F5)
val SurfaceContainer = Color(0xFFEDEEEF)
val SurfaceContainerHigh = Color(0xFFE7E8E9)

/**
 * TextPrimary repeats ObsidianPrimary's value, so main text matches the primary button fill.
 */
val TextPrimary = Color(0xFF0B0F12)
val TextSecondary = Color(0xFF4B5563)
val TextMuted = Color(0xFF6B7280)

val OutlineBorder = Color(0xFFE5E7EB)
val OutlineVariant = Color(0xFFC5C6CA)
val AmberWarning = Color(0xFFF59E0B)
val AmberContainer = Color(0xFFFEF3C7)
val AmberDark = Color(0xFFB45309)
