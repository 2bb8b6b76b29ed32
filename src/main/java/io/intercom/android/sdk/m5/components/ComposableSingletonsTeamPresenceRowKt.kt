/*
 * Holds two fixed composable lambdas. The first draws a TeamPresenceRow with four avatars built
 * from fixed initials, and the second wraps the first inside a Material Surface, so invoking the
 * second renders the row on a surface.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

object `ComposableSingletons$TeamPresenceRowKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-526413234,
        @Composable {
            TeamPresenceRow(
                avatars = listOf(
                    AvatarWrapper(Avatar.create("", "VR")),
                    AvatarWrapper(Avatar.create("", "SK")),
                    AvatarWrapper(Avatar.create("", "PR")),
                    AvatarWrapper(Avatar.create("", "LD"))
                )
            )
        }, false)

    internal var lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(225256978, @Composable {
        // lambda_1 is read each time lambda_2 runs, so reassigning lambda_1 changes what this
        // Surface shows.
        Surface(content = lambda_1)
    }, false)
}
