/*
 * A mode enum with a single value, DEFAULT.
 */
package com.jalbemex.common.utils;

public enum RMMode {
    DEFAULT
}
