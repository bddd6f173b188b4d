package com.cysalix.mixc;

/**
 * Returns logger instances by name.
 */
public interface ILoggerFactory {

	/**
	 * @param name the name of the logger to return
	 * @return a logger instance
	 */
	Logger3 getLogger(String name);

}
