/*
 * Holds nine composable lambdas as shared single values, each calling the top-level function with
 * the same number, so callers reuse one stored instance. Lambdas 7, 8 and 9 chain: 9 passes 8 as
 * actions, and 8 wraps 7 in a button.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the top action bar.
 */
internal object `ComposableSingletons$TopActionBarKt` {
  internal val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt1()
    }
  internal val lambda_2: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt2()
    }
  internal val lambda_3: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt3()
    }
  internal val lambda_4: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt4()
    }
  internal val lambda_5: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt5()
    }
  internal val lambda_6: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt6()
    }
  internal val lambda_7: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt7()
    }
  /**
   * Takes a RowScope receiver because its target is a RowScope extension, matching the actions
   * slot it fills.
   */
  internal val lambda_8: @Composable RowScope.() -> Unit = {
        ComposableSingletonsTopActionBarKt8()
    }
  internal val lambda_9: @Composable () -> Unit = {
        ComposableSingletonsTopActionBarKt9()
    }
}
