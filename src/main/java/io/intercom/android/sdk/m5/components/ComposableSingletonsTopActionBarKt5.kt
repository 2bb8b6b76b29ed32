/*
 * Renders the top action bar with a title and a no-op back handler.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
internal fun ComposableSingletonsTopActionBarKt5() = TopActionBar(
    title = "Hannah",
    onBackClick = {}
)
