package com.cysalix.mixc;

import org.slf4j.helpers.NOPLogger;

/**
 * NopLoggerFactory is an {@link ILoggerFactory} returning the only instance of
 * {@link NOPLogger}, regardless of the name requested.
 */
public class NopLoggerFactory implements ILoggerFactory {

    /**
     * name is never read, so any value, including null, gives the same logger.
     */
    @Override
    public xz3 a(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
