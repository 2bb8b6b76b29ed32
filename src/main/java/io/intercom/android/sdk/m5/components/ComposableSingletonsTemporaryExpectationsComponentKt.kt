/*
 * Provides four composable lambdas in two pairs. Each odd-numbered lambda renders
 * TemporaryExpectationsComponent with a fixed message, and the even-numbered lambda after it
 * places that lambda inside a Material Surface. The two pairs differ only in message length: one
 * is a full sentence and the other a single short word.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$TemporaryExpectationsComponentKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-980953905,
        @Composable {
            TemporaryExpectationsComponent(
                temporaryExpectations = "Our response times are slower than usual. We’re working hard to get to your message"
            )
        }, false)

    internal var lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1399260043, @Composable {
        Surface(content = lambda_1)
    }, false)

    internal var lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1791859472,
        @Composable {
            TemporaryExpectationsComponent(
                temporaryExpectations = "Hi"
            )
        }, false)

    /**
     * Pairs with lambda_3 the same way lambda_2 pairs with lambda_1, and the reference is read on
     * each invocation.
     */
    internal var lambda_4: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-1609482284, @Composable {
        Surface(content = lambda_3)
    }, false)
}
