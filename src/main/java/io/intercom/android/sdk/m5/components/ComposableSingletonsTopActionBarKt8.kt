/*
 * Wraps the shared search icon in an IconButton whose click does nothing, as a RowScope extension
 * for action rows.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ComposableSingletonsTopActionBarKt8() = IconButton(
        {}
    ,
    content = `ComposableSingletons$TopActionBarKt`.lambda_7
)
