/*
 * Sends each log level (verbose, debug, info, warn, error) to android.util.Log under the caller's
 * tag, in two forms: with and without a Throwable. Both forms first pass the message and args
 * through format, which is inherited from AbstractLogger.
 */
package com.cysalix.mixc;

import android.util.Log;

public final class LogcatLogger extends AbstractLogger {
    @Override
    public void warn(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    @Override
    public void debug(Throwable throwable, String tag, String message, Object... args) {
        // In the Throwable overloads the exception is passed as Log's third argument, so its stack
        // trace is logged along with the formatted message.
        Log.d(tag, format(message, args), throwable);
    }

    @Override
    public void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    @Override
    public void verbose(Throwable throwable, String tag, String message, Object... args) {
        Log.v(tag, format(message, args), throwable);
    }

    @Override
    public void error(Throwable throwable, String tag, String message, Object... args) {
        Log.e(tag, format(message, args), throwable);
    }

    @Override
    public void warn(Throwable throwable, String tag, String message, Object... args) {
        Log.w(tag, format(message, args), throwable);
    }

    @Override
    public void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    @Override
    public void error(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    @Override
    public void verbose(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    @Override
    public void info(Throwable throwable, String tag, String message, Object... args) {
        Log.i(tag, format(message, args), throwable);
    }
}
