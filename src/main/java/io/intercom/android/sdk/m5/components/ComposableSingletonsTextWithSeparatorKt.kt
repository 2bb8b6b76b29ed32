/*
 * Supplies three composable lambdas that each render TextWithSeparator once with fixed strings,
 * covering both fields set, an empty text and an empty author.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$TextWithSeparatorKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1120207922,
        @Composable {
            TextWithSeparator(
                text = "Dale",
                author = "Yesterday"
            )
        }, false)

    internal var lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-292743827,
        @Composable {
            // Uses the same author as lambda_1 but leaves the text field empty.
            TextWithSeparator(
                text = "",
                author = "Yesterday"
            )
        }, false)

    internal var lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-1724965451,
        @Composable {
            // Keeps the text and leaves the author empty, the reverse of lambda_2.
            TextWithSeparator(
                text = "Dale",
                author = ""
            )
        }, false)
}
