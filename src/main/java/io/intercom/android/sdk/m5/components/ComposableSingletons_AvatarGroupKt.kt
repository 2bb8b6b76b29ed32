/*
 * Holds two fixed composable lambdas. Each renders AvatarGroup with the same three avatars built
 * from literal initials.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

object `ComposableSingletons$AvatarGroupKt` {
  /**
   * All three avatars are created without an explicit shape argument.
   */
  internal val lambda_1: @Composable () -> Unit = { AvatarGroup(listOf(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS")), AvatarWrapper(Avatar.create("", "VR")))) }

  /**
   * The second and third avatars pass AvatarShape.SQUIRCLE, so this group mixes shapes.
   */
  internal val lambda_2: @Composable () -> Unit = { AvatarGroup(listOf(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS", AvatarShape.SQUIRCLE)), AvatarWrapper(Avatar.create("", "VR", AvatarShape.SQUIRCLE)))) }
}
