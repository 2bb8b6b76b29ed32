/*
 * Holds three composable lambdas that render ConversationEndedCard. Each has a no-op click handler
 * and a different ConversationEnded state.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.states.ComposerState

object `ComposableSingletons$ConversationEndedCardKt` {
  /**
   * Only the boolean is passed, so the text and icon take the defaults ConversationEnded declares.
   */
  internal val lambda_1: @Composable () -> Unit = { ConversationEndedCard(Modifier, {}, ComposerState.ConversationEnded(false)) }

  /**
   * This passes true with a label and a drawable resource. The next lambda differs only in its
   * text and icon.
   */
  internal val lambda_2: @Composable () -> Unit = { ConversationEndedCard(Modifier, {}, ComposerState.ConversationEnded(true, "Send us a message", R.drawable.intercom_send_message_icon)) }

  internal val lambda_3: @Composable () -> Unit = { ConversationEndedCard(Modifier, {}, ComposerState.ConversationEnded(true, "Ask a question", R.drawable.intercom_conversation_card_question)) }
}
