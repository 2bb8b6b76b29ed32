/*
 * Back handler for the inbox destination; it only pops the shared back stack.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.navigation.NavHostController

internal class InboxBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
