/*
 * Starts a fresh conversation from the inbox: it logs a new-conversation metric, clears the
 * current conversation by passing null, then pops the inbox off the stack.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.navigation.NavHostController

import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.conversation.ConversationViewModel

internal class InboxNewConversationAction(
    private val conversationViewModel: ConversationViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        Injector.get().getMetricTracker().viewedNewConversation("messages")
        conversationViewModel.onConversationChanged(null)
        navController.popBackStack()
    }
}
