/*
 * Renders the top action bar with a title and the search button passed as actions.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
internal fun ComposableSingletonsTopActionBarKt9() = TopActionBar(
    title = "Hannah",
    actions = `ComposableSingletons$TopActionBarKt`.lambda_8
)
