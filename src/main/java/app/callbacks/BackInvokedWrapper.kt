/*
 * Adapts a platform back-invoked callback to one of three targets by kind: 0 a
 * MaterialBackHandler, 1 a Kotlin function, any other value a Runnable.
 */
package app.callbacks

import android.window.OnBackInvokedCallback

import com.google.android.material.motion.MaterialBackHandler

import kotlin.jvm.functions.Function0

class BackInvokedWrapper(val target: Any?, val kind: Int) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as MaterialBackHandler).handleBackInvoked()
            1 -> (target as Function0<*>).invoke()
            else -> (target as Runnable).run()
        }
    }

}
