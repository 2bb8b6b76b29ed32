/*
 * Declares a press-gesture scope interface that also provides Density conversions.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

interface PressGestureScope : Density {
    suspend fun o(): Any?
}
