/*
 * Renders the top action bar with a team title, three wrapped avatars, a back handler that does
 * nothing, and showImBurst set to true.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun ComposableSingletonsTopActionBarKt4() = TopActionBar(
    title = "Team",
    avatars = listOf(
        AvatarWrapper(
            Avatar.create("", "HC")
        )
        ,
        AvatarWrapper(
            Avatar.create("", "AA")
        )
        ,
        AvatarWrapper(
            Avatar.create("", "SS")
        )
    )
    ,
    onBackClick = {}
    ,
        showImBurst = true
)
