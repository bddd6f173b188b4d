package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ExceptionUtils {

    /**
     * Rethrows an exception without requiring catch declarations as javac requires for checked
     * exceptions
     *
     * @param throwable The exception to rethrow
     */
    public static void rethrowUnchecked(@NonNull2 Exception throwable) {
        // Binding E to RuntimeException lets callers skip a throws clause; this method never
        // returns normally.
        ExceptionUtils.<RuntimeException>sneakyThrow(throwable);
    }

    @SuppressWarnings("unchecked")
    public static <E extends Throwable> void sneakyThrow(@NonNull2 Throwable e) throws E {
        // Generic casts are erased at runtime, so the original exception is thrown unchanged while
        // javac treats it as E.
        throw (E)e;
    }
}
