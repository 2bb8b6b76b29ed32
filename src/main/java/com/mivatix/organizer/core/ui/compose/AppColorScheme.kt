/*
 * Defines one fixed Material 3 light color scheme for the Compose UI. It builds each slot from
 * opaque ARGB literals, white, or translucent copies. Several slots share a value, such as
 * primary, primaryContainer and surfaceTint. Changing a shared literal therefore means editing
 * every slot that uses it.
 */
package com.mivatix.organizer.core.ui.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Hex literals are 0xAARRGGBB, so the FF prefix means fully opaque. copy(alpha = 0.1f) keeps the
 * color but makes it 10 percent opaque, and the scrim is white at half opacity.
 */
@JvmField
val colorScheme = ColorScheme(
    primary = Color(0xFF0097FF),
    onPrimary = Color.White,
    primaryContainer = Color(0xFF0097FF),
    onPrimaryContainer = Color.White,
    inversePrimary = Color(0xFF9251CE),
    secondary = Color(0xFFE1E1E1),
    onSecondary = Color(0xFF3C3E47),
    secondaryContainer = Color(0xFF0097FF).copy(alpha = 0.1f),
    onSecondaryContainer = Color(0xFF50525F),
    tertiary = Color(0xFF2AC8BC),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFF22B89B),
    onTertiaryContainer = Color.White,
    background = Color(0xFFFFFFFF),
    onBackground = Color(0xFF3C3E47),
    surface = Color.White,
    onSurface = Color(0xFF50525F),
    surfaceVariant = Color(0xFFE5E5E5),
    onSurfaceVariant = Color(0xFF3C3E47),
    surfaceTint = Color(0xFF0097FF),
    inverseSurface = Color(0xFF9251CE).copy(alpha = 0.1f),
    inverseOnSurface = Color(0xFF3C3E47),
    error = Color(0xFFFF9023),
    onError = Color.White,
    errorContainer = Color(0xFFFF880E),
    onErrorContainer = Color.White,
    outline = Color(0xFF3C3E47),
    outlineVariant = Color(0xFF50525F),
    scrim = Color.White.copy(alpha = 0.5f),
    surfaceBright = Color.White,
    surfaceDim = Color(0xFFBCECE9),
    surfaceContainer = Color(0xFFE5E5E5),
    surfaceContainerHigh = Color(0xFFF1F1F1),
    surfaceContainerHighest = Color(0xFFE5E5E5),
    surfaceContainerLow = Color(0xFFD0D0D0),
    surfaceContainerLowest = Color(0xFFD8D8EB)
)
