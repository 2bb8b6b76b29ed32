/*
 * Holds one preview lambda that shows the permission-denied dialog with fixed audio-permission
 * text and button labels.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda used by the PermissionDeniedDialog preview.
internal object `ComposableSingletons$PermissionDeniedDialogKt` {
  /**
   * Both callbacks are empty, so tapping either button does nothing in the preview.
   */
  internal val lambda_1: @Composable() (() -> Unit) = composableLambdaInstance(-593234401, false,
  @Composable { -> 
    PermissionDeniedDialog(title = "Permission Denied", body =
        "Audio permission is required to use voice input. Please enable it in the app settings.",
        positiveButton = "OPEN SETTINGS", negativeButton = "DISMISS",
        onOpenSettings = {}, onDismiss = {})
  }) as @Composable() (() -> Unit)
}
