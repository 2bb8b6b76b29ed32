/*
 * Handles picking a conversation in the inbox. It records a view metric tagged "messages" and
 * points the shared conversation view model at the chosen conversation's id.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.navigation.NavHostController

import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.conversation.ConversationViewModel
import io.intercom.android.sdk.m5.inbox.states.InboxUiEffects

internal class InboxConversationSelectedAction(
    private val conversationViewModel: ConversationViewModel,
    private val navController: NavHostController,
) : (InboxUiEffects.NavigateToConversation) -> Unit {
    override fun invoke(effect: InboxUiEffects.NavigateToConversation) {
        Injector.get().getMetricTracker().viewedConversation("messages", effect.conversation)
        conversationViewModel.onConversationChanged(effect.conversation.id)
        // Switching the view model before popping means the revealed chat already targets the new
        // conversation.
        navController.popBackStack()
    }
}
