/*
 * Adds the conversational home route to a navigation graph and turns each screen callback into
 * navigation-controller calls.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import io.intercom.android.sdk.m5.conversational.home.ConversationalHomeScreen
import io.intercom.android.sdk.m5.conversational.home.ConversationalHomeViewModel
import kotlinx.coroutines.CoroutineScope

internal fun NavGraphBuilder.conversationalHome(
    navController: NavHostController,
    rootActivity: androidx.activity.ComponentActivity,
    scope: CoroutineScope,
) {
    // Pop transitions are disabled, so back navigation into or out of this route shows no
    // animation.
    composable(
        route = "CONVERSATIONAL_HOME",
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // Uses the activity when the composition has no store owner, so the view model can still
        // be created.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: rootActivity
        // Switching to content and opening a conversation first pop this route, replacing home,
        // while help center is pushed above it and keeps home underneath.
        ConversationalHomeScreen(
            viewModel = ConversationalHomeViewModel.create(viewModelStoreOwner),
            onSwitchToContentView = {
                navController.popBackStack()
                navController.navigate("CONVERSATION")
            },
            onHelpCenterClicked = {
                navController.navigate("HELP_CENTER")
            },
            onNavigateToConversation = { conversationId ->
                navController.popBackStack()
                navController.openConversation(conversationId)
            },
        )
    }
}
