/*
 * Matches the first TopActionBar function object except that its invoke also passes a subtitle
 * string, and it takes its navigation click handler from a separate singleton object.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import kotlin.jvm.internal.Lambda

object `ComposableSingletons$TopActionBarKt$2` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, num: Int) {
        TopActionBar(
            teamName = "Hannah",
            subtitle = "+5 others",
            avatars = listOf(AvatarWrapper(Avatar.create("", "HC"))),
            onNavigationIconClick = `ComposableSingletons$TopActionBarKt$2$1`,
            isActive = true
        )
    }
}
