package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * For the failure branch of a remote call result: kind 2 keeps the failed results, kind 3 maps a
 * result to its outcome.
 */
public final class FailureSelector implements Predicate, Function {

    public final int kind;

    public FailureSelector(int kind) {
        this.kind = kind;
    }

    /**
     * Both methods ignore kind and expect a RemoteDaoCallResult; test keeps results whose
     * isSuccess is false.
     */
    @Override
    public final boolean test(Object o) {
        return !((RemoteDaoCallResult) o).isSuccess();
    }

    @Override
    public final Object apply(Object o) {
        // The outcome tells the failure apart, for example TIMED_OUT from CAUGHT_THROWABLE.
        return ((RemoteDaoCallResult) o).outcome;
    }
}
