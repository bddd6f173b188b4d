/*
 * Supplies a logger factory together with a name for this provider.
 */
package com.cysalix.mixc;

public interface LoggerFactoryProvider {

    ILoggerFactory getLoggerFactory();

    String getName();

}
