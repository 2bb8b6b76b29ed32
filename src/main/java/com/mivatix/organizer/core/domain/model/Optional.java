package com.mivatix.organizer.core.domain.model;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Holds an optional non-null value; the empty state is stored as a null value.
 */
public final class Optional<T> {
    /**
     * Common empty instance.
     */
    public static final Optional EMPTY = new Optional();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    public final Object value;

    /**
     * Builds an empty instance; a new one still equals EMPTY, since equality compares values.
     */
    public Optional() {
        this.value = null;
    }

    /**
     * Constructs a new instance, with the given non-null value.
     *
     * @param value the given non-null value.
     */
    public Optional(Object value) {
        // Rejects null, so holding null as a present value is impossible; use of() for nullable
        // input.
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Returns an {@code Optional} holding the given value, or the empty instance if it is null.
     */
    public static Optional of(Object value) {
        // Null maps to the shared EMPTY rather than throwing, unlike the one-argument constructor.
        return value == null ? EMPTY : new Optional(value);
    }

    /**
     * If a value is present in this {@code Optional}, returns the value,
     * otherwise throws {@code NoSuchElementException}.
     *
     * @return the non-null value held by this {@code Optional}
     * @throws NoSuchElementException if there is no value present
     * @see Optional#isPresent()
     */
    @SuppressWarnings("unchecked")
    public final T get() {
        // Callers should check isPresent() first; an empty instance always throws here.
        if (value == null) {
            throw new NoSuchElementException("No formatted present");
        }
        return (T) value;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public final boolean isPresent() {
        return value != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Also fails for null, because instanceof is false for null.
        if(!(obj instanceof Optional)) {
            return false;
        }

        Optional other = (Optional) obj;
        // Two empty instances are equal, because both values are null.
        return Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        // An empty instance hashes to 0, which stays consistent with equals.
        return Objects.hashCode(value);
    }

    @Override
    public final String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }

    // The names below are the other forms the callers use.

    public static <T> Optional<T> empty() {
        return EMPTY;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return of(value);
    }

    /**
     * Returns the value if present, otherwise the given fallback.
     */
    @SuppressWarnings("unchecked")
    public final T orElse(T other) {
        return value != null ? (T) value : other;
    }

    public final T or(T other) {
        return orElse(other);
    }

    public final T getOrDefault(T other) {
        return orElse(other);
    }
}
