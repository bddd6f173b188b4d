/*
 * Declares one accessor, getValue, that returns a primitive long.
 */
package com.cysalix.mixc;

public interface LongValueProvider extends eh4 {

    long getValue();
}
