/*
 * Carries the outcome of a local storage or device check, plus an optional value that is present
 * only on the success path. The data constructor always marks success, and forFailed builds the
 * empty failure case. The success predicates all derive from whether outcome equals SUCCESS.
 */
package com.mivatix.organizer.core.data;

import androidx.annotation.NonNull;

import com.mivatix.organizer.core.domain.model.Optional;

public class LocalDaoCallResult<T> {

    @NonNull public final LocalDaoCallOutcome outcome;
    @NonNull public final Optional<T> data;
    /**
     * The same Optional as data, under the name some callers use.
     */
    @NonNull public final Optional<T> value;

    /**
     * Gives empty data. Passing SUCCESS here is allowed and yields a success with no value, unlike
     * forFailed.
     */
    public LocalDaoCallResult(@NonNull LocalDaoCallOutcome outcome) {
        this.outcome = outcome;
        this.data = Optional.empty();
        this.value = this.data;
    }

    public LocalDaoCallResult(@NonNull T data) {
        this.outcome = LocalDaoCallOutcome.SUCCESS;
        this.data = new Optional<>(data);
        this.value = this.data;
    }
    
    @NonNull
    public static LocalDaoCallResult forFailed(@NonNull LocalDaoCallOutcome outcome) {
        // Rejecting SUCCESS keeps every result from this factory a failure.
        if(outcome == LocalDaoCallOutcome.SUCCESS) {
            throw new IllegalArgumentException("Passed LocalDaoCallOutcome.SUCCESS as parameter of " +
                    "the LocalDaoCallResult.forFailed() method");
        }
        
        return new LocalDaoCallResult<>(outcome);
    }

    public final boolean isFailure() {
        return !isSuccess();
    }

    public final boolean isSuccess() {
        return outcome == LocalDaoCallOutcome.SUCCESS;
    }

    public final boolean isSuccessful() {
        return isSuccess();
    }

    public final boolean hasFailed() {
        return isFailure();
    }
}
