/*
 * Declares a single no-argument cancel method for implementing classes to provide.
 */
package com.cysalix.mixc;

public interface Cancelable {
    void cancel();
}
