/*
 * Holds two preview lambdas for the pulsating box. The second passes the first as its content, so
 * lambda_1 must be initialized before lambda_2, which the order of the field declarations ensures.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the PulsatingBox preview.
internal object `ComposableSingletons$PulsatingBoxKt` {
  /**
   * A 100 dp red square that serves as the visible child of the pulsating box.
   */
  internal val lambda_1: @Composable() (BoxScope.() -> Unit) = composableLambdaInstance(-188171614,
      false, @Composable { _: BoxScope ->
      Box(modifier = Modifier.size(100.dp).background(color=Color.Red,
          shape=RectangleShape, ))
      }) as @Composable() (BoxScope.() -> Unit)

  /**
   * Passes scale 1.5f with audio permission granted, and reuses the lambda_1 instance as content.
   */
  internal val lambda_2: @Composable() (() -> Unit) = composableLambdaInstance(-579145229, false,
      @Composable { ->
      PulsatingBox(scale = 1.5f, hasAudioPermission = true, content = lambda_1)
      }) as @Composable() (() -> Unit)
}
