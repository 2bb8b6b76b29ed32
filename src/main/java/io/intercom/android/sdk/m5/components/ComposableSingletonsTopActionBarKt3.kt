/*
 * A singleton function object whose invoke renders a TopActionBar with a team name, a subtitle,
 * three avatars and a clock icon. It is the only one of the three TopActionBar objects that passes
 * iconDrawable.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import kotlin.jvm.internal.Lambda

object `ComposableSingletons$TopActionBarKt$3` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, num: Int) {
        TopActionBar(
            teamName = "Team",
            subtitle = "Back in 3 hours",
            avatars = listOf(
                AvatarWrapper(Avatar.create("", "HC")),
                AvatarWrapper(Avatar.create("", "AA")),
                AvatarWrapper(Avatar.create("", "SS"))
            ),
            iconDrawable = R.drawable.intercom_clock,
            onNavigationIconClick = `ComposableSingletons$TopActionBarKt$3$1`,
            isActive = true
        )
    }
}
