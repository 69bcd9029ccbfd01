/*
 * Static helper that fails fast on null listener arguments.
 */
package app.news;

/**
 * Null checks for listener callbacks whose parameters are declared non-null, in the style of
 * Kotlin's parameter checks.
 */
public final class ParamChecks {

    private ParamChecks() {
    }

    /**
     * Takes pairs of (value, parameter name) and throws a NullPointerException naming the first
     * parameter whose value is null.
     */
    public static void requireNonNullArguments(Object... valuesAndNames) {
        // The condition i + 1 < length reads whole pairs only, so a trailing value without a name
        // is never checked; for (a, "a", null, "b") the message names parameter b.
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            if (valuesAndNames[i] == null) {
                throw new NullPointerException("Parameter specified as non-null is null: parameter " + valuesAndNames[i + 1]);
            }
        }
    }
}
