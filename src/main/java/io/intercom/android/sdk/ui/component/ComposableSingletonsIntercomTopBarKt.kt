/*
 * Holds three preview composable lambdas for the top bar. Each is created once and kept in a
 * field, so every reference reuses the same instance. The second and third each build a
 * TopAppBarState with the same fixed title and description, and differ only in navigation type and
 * vertical alignment.
 */
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import io.intercom.android.sdk.ui.common.TopAppBarState
import io.intercom.android.sdk.ui.common.TopBarNavigationType

// Shared, non-capturing composable lambdas used by the IntercomTopBar previews.
internal object `ComposableSingletons$IntercomTopBarKt` {
  /**
   * Empty RowScope content that renders nothing, usable wherever a row slot is required.
   */
  internal val lambda_1: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(233057897, false,
      @Composable { _: RowScope ->
      }) as @Composable() (RowScope.() -> Unit)

  /**
   * Back-navigation variant that pins the bar's content to Alignment.Top.
   */
  internal val lambda_2: @Composable() (() -> Unit) = composableLambdaInstance(1581505149, false,
      @Composable { ->
      IntercomTopBar(
          topAppBarState = TopAppBarState(TopBarNavigationType.BACK, "TopBar Title",
          "Description", ), verticalAlignment = Alignment.Top)
      }) as @Composable() (() -> Unit)

  /**
   * Uses NONE navigation and passes no verticalAlignment, so IntercomTopBar's own default applies.
   */
  internal val lambda_3: @Composable() (() -> Unit) = composableLambdaInstance(697934641, false,
      @Composable { ->
      IntercomTopBar(topAppBarState = TopAppBarState(TopBarNavigationType.NONE, "TopBar Title",
          "Description", ))
      }) as @Composable() (() -> Unit)
}
