/*
 * Logging contract with debug and info levels, plus warn and error that each take a Throwable.
 */
package com.cysalix.mixc;

public interface AppLogger {
    void debug(String message);

    void debug(String message, Throwable throwable);

    void info(String message);

    void warn(String message, Throwable throwable);

    void error(String message, Throwable throwable);
}
