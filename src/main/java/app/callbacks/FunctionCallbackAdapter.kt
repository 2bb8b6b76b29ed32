/*
 * Adapts one Kotlin function to RxJava's Consumer, Function and Predicate, to a Play services
 * OnSuccessListener and to an ActivityResultCallback, so a single lambda can be handed to any of
 * them. Every callback passes its argument straight to function. apply and test cast the returned
 * value to ObservableSource or Boolean and throw ClassCastException for any other type.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.facebook.login.LoginFragment
import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionCallbackAdapter :
    Consumer<Any?>,
    Function<Any, ObservableSource<*>>,
    Predicate<Any>,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?> {

    val function : Function1<Any?,*>
    val kind: Int

    override fun onSuccess(result: Any?) {
        (kind).let {
            function(result)
        }
    }
    constructor(
        function: Function1<Any?,*>,
        kind: Int
    ) {
        this@FunctionCallbackAdapter.function = function
        this@FunctionCallbackAdapter.kind = kind
    }

    override fun apply(t: Any): ObservableSource<*> {
        return function(t) as ObservableSource<*>
    }

    override fun onActivityResult(result: Any?) {
        // The result must be an ActivityResult, and it is handed to LoginFragment.T together with
        // the wrapped function.
        LoginFragment.T(this@FunctionCallbackAdapter.function, (result) as ActivityResult)
    }

    override fun test(s: Any): Boolean {
        return function(s) as Boolean
    }

    override fun accept(t: Any?) {
        when (kind) {
            2 -> {
                t.let {
                    function(t)
                }
            }
            else -> {
                function(t)
            }
        }
    }


}
