/*
 * Provides a static logError whose body is empty, so calls have no effect.
 */
package com.cysalix.mixc;

public final class ErrorLogger {

    public static void logError(final ErrorListener lisnter, final String route) {
    }
}
