/*
 * Runs a Kotlin no-argument function as a Runnable. Every kind invokes the action the same way and
 * ignores what it returns.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {

    /**
     * Chooses a switch branch, but every branch of run makes the same call.
     */
    public final int kind;
    public final Function0 action;

    public FunctionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
