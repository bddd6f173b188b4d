/*
 * Adds a marker-aware log call whose numeric level is one of the constants, from debug 10 to error
 * 40.
 */
package com.cysalix.mixc;

import org.slf4j.Marker;

public interface LogPrinter extends Logger3 {
    int LEVEL_OFF = 0;
    int LEVEL_DEBUG = 10;
    int LEVEL_INFO = 20;
    int LEVEL_WARN = 30;
    int LEVEL_ERROR = 40;

    void log(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable t);
}
