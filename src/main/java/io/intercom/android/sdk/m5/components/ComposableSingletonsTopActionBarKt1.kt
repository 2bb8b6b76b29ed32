/*
 * A singleton two-argument function object whose invoke renders one TopActionBar with a team name,
 * a single avatar and the active flag set to true. Its navigation click handler is another
 * singleton object.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import kotlin.jvm.internal.Lambda

object `ComposableSingletons$TopActionBarKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, num: Int) {
        TopActionBar(
            teamName = "Hannah",
            avatars = listOf(AvatarWrapper(Avatar.create("", "HC"))),
            onNavigationIconClick = `ComposableSingletons$TopActionBarKt$1$1`,
            isActive = true
        )
    }
}
