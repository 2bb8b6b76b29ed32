package com.mivatix.organizer.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mivatix.organizer.core.domain.model.Optional;

/**
 * The parametrized type of this class is the same type of its member "Optional data".
 */
public final class RemoteDaoCallResult<T> {

    @NonNull public final RemoteDaoCallOutcome outcome;
    /**
     * Nullable because a failure may happen before any HTTP response arrives, e.g. a timeout.
     */
    @Nullable public final Integer responseCode;
    @NonNull public final Optional<T> data;
    /**
     * The same Optional as data, under the name some callers use.
     */
    @NonNull public final Optional<T> value;
    
    /**
     * Returns an instance of {@code RemoteDaoCallResult} with the given outcome and response code
     * and with no Object to be carried within its member "data".
     */
    public RemoteDaoCallResult(@NonNull RemoteDaoCallOutcome outcome, @Nullable Integer httpCode) {
        this.outcome = outcome;
        this.responseCode = httpCode;
        this.data = Optional.empty();
        this.value = this.data;
    }
    
    /**
     * Returns an instance of {@code RemoteDaoCallResult} which is considered successful and with
     * an Object been carried within its member "data"
     */
    public RemoteDaoCallResult(T data) {
        outcome = RemoteDaoCallOutcome.SUCCESS;
        this.data = new Optional<>(data);
        this.value = this.data;
        responseCode = 200;
    }
    
    @NonNull
    public static RemoteDaoCallResult forFailed(@NonNull RemoteDaoCallOutcome outcome,
            @Nullable Integer responseCode) {
        if(outcome == RemoteDaoCallOutcome.SUCCESS) {
            throw new IllegalArgumentException("Passed RemoteDaoCallOutcome.SUCCESS as parameter of " +
                    "the RemoteDaoCallResult.forFailed() method");
        }
        
        return new RemoteDaoCallResult(outcome, responseCode);
    }

    public final boolean isFailure() {
        return !isSuccess();
    }

    public final boolean isSuccess() {
        return outcome == RemoteDaoCallOutcome.SUCCESS;
    }

    @VisibleForTesting
    @NonNull @Override
    public final String toString() {
        return "RemoteDaoCallResult{" +
                        "outcome=" + outcome.print() +
                        ", responseCode=" + responseCode +
                        ", data=" + data +
                        '}';
    }

    public final boolean isSuccessful() {
        return isSuccess();
    }

    public final boolean hasFailed() {
        return isFailure();
    }
}
