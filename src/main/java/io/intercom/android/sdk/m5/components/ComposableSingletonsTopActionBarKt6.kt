/*
 * Renders the top action bar with only a title, leaving other parameters at their defaults.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
internal fun ComposableSingletonsTopActionBarKt6() = TopActionBar(
    title = "Hannah"
)
