/*
 * Draws the filled search icon tinted with the theme's onHeader colour; lambda_7 shares it as
 * button content.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import io.intercom.android.sdk.ui.theme.IntercomTheme

/**
 * A null contentDescription gives accessibility services no label for this icon.
 */
@Composable
internal fun ComposableSingletonsTopActionBarKt7() = Icon(
    imageVector = Icons.Filled.Search,
        contentDescription = null
    ,
        tint = IntercomTheme.colors.onHeader
)
