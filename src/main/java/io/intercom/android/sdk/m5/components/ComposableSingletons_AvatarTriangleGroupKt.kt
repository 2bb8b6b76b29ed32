/*
 * Holds three composable lambdas that call AvatarTriangleGroup with one, two and three avatars in
 * turn. Each list size gets its own fixed rendering.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

object `ComposableSingletons$AvatarTriangleGroupKt` {
  /**
   * A one-element list, the smallest input shown here.
   */
  internal val lambda_1: @Composable () -> Unit = { AvatarTriangleGroup(listOf(AvatarWrapper(Avatar.create("", "SK")))) }

  internal val lambda_2: @Composable () -> Unit = { AvatarTriangleGroup(listOf(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS")))) }

  /**
   * This adds a third avatar to the two before.
   */
  internal val lambda_3: @Composable () -> Unit = { AvatarTriangleGroup(listOf(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS")), AvatarWrapper(Avatar.create("", "VR")))) }
}
