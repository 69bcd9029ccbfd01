/*
 * Holds a helper for results stored as plain objects, where a failure is wrapped in Result.Failure
 * and any other value counts as success.
 */
package app.version;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    /**
     * Returns the wrapped throwable for a Failure and null for anything else, including null.
     */
    public static final Throwable exceptionOrNull(final Object result) {
        Throwable exception;
        if (result instanceof Result.Failure) {
            exception = ((Result.Failure) result).exception;
        } else {
            exception = null;
        }

        return exception;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(final Throwable exception) {
            this.exception = exception;
        }

        public boolean equals(final Object other) {
            // Two failures are equal when their exceptions are equal or both null.
            return other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure) other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Failure(");
            return builder.append(this.exception).append(')').toString();
        }
    }
}
