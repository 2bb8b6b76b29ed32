/*
 * Holds two composable lambdas that render BotAndHumansFacePile. Each gets a bot avatar, a pair of
 * human avatars and the label "Fin".
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.models.Avatar

object `ComposableSingletons$BotAndHumansFacePileKt` {
  internal val lambda_1: @Composable () -> Unit = { BotAndHumansFacePile(Modifier, Avatar.create("", "VR"), Pair(Avatar.create("", "SK"), Avatar.create("", "RS")), 64.dp, "Fin") }

  /**
   * The pair's first element is null, so only one human avatar is supplied. The size is 32.dp
   * instead of 64.dp.
   */
  internal val lambda_2: @Composable () -> Unit = { BotAndHumansFacePile(Modifier, Avatar.create("", "VR"), Pair(null, Avatar.create("", "SK")), 32.dp, "Fin") }
}
