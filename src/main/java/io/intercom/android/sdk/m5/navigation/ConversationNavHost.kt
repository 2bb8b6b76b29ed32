/*
 * Hosts a two-destination navigation graph that starts on the "Chat" conversation screen and can
 * push an "Inbox" screen on top of it. Both destinations share one remembered nav controller and
 * the caller's two view models. The inbox's action objects first change the conversation on the
 * conversation view model and then pop the stack, so the chat screen shown again reflects the
 * choice. Back from Chat exits through onBackPressed instead of popping when nothing lies beneath
 * it.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.conversation.ConversationViewModel
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.ConversationScreen
import io.intercom.android.sdk.m5.inbox.InboxViewModel

@Composable
internal fun ConversationNavHost(
    conversationViewModel: ConversationViewModel,
    inboxViewModel: InboxViewModel,
    launchedProgrammatically: Boolean,
    onBackPressed: () -> Unit,
    navigateToTicketDetail: () -> Unit,
    navigateToHelpCenter: () -> Unit,
    onCreateTicket: (ticketType: TicketType?) -> Unit,
    onBrowseHelpCenterButtonClicked: () -> Unit,
) {
    // Remembered so the back stack survives recomposition; the inbox action objects receive this
    // same instance, so their pops act on this host.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "Chat",
    ) {
        // The header menu either pushes Inbox above this entry or, for a new conversation, clears
        // the current one by passing null without navigating.
        composable("Chat") {
            ConversationScreen(
                conversationViewModel = conversationViewModel,
                modifier = Modifier.fillMaxSize(),
                onBackButtonClicked = {
                    // Leave the screen only when there is nothing to pop back to
                    if (navController.previousBackStackEntry == null) {
                        onBackPressed()
                    } else {
                        navController.popBackStack()
                    }
                },
                conversationStateHandler = conversationStateHandler(conversationViewModel),
                navigateToTicketDetail = navigateToTicketDetail,
                navigateToHelpCenter = navigateToHelpCenter,
                onCreateTicket = onCreateTicket,
                onHeaderMenuItemClick = { headerMenuItem ->
                    when (headerMenuItem) {
                        is HeaderMenuItem.Messages -> navController.navigate("Inbox")
                        is HeaderMenuItem.StartNewConversation -> conversationViewModel.onConversationChanged(null)
                    }
                },
            )
        }
        // All four transitions pair a horizontal slide with a fade, each running 400 ms; the slide
        // offsets come from the helper functions for each direction.
        composable(
            route = "Inbox",
            enterTransition = {
                slideInHorizontally(animationSpec = tween(400)) { enterSlideOffset(it) } + fadeIn(tween(400))
            },
            exitTransition = {
                slideOutHorizontally(animationSpec = tween(400)) { exitSlideOffset(it) } + fadeOut(tween(400))
            },
            popEnterTransition = {
                slideInHorizontally(animationSpec = tween(400)) { popEnterSlideOffset(it) } + fadeIn(tween(400))
            },
            popExitTransition = {
                slideOutHorizontally(animationSpec = tween(400)) { popExitSlideOffset(it) } + fadeOut(tween(400))
            },
        ) {
            // Each callback is a small action object built on this host's navController, so a
            // choice in the inbox ends by popping back to the entry below.
            InboxDestinationContent(
                inboxViewModel = inboxViewModel,
                onBrowseHelpCenterButtonClicked = onBrowseHelpCenterButtonClicked,
                launchedProgrammatically = launchedProgrammatically,
                onNewConversation = InboxNewConversationAction(conversationViewModel, navController),
                onBack = InboxBackAction(navController),
                onConversationSelected = InboxConversationSelectedAction(conversationViewModel, navController),
            )
        }
    }
}
