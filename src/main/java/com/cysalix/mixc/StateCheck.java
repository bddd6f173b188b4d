/*
 * Declares one argument-free check that reports its result as a boolean.
 */
package com.cysalix.mixc;

public interface StateCheck {
    boolean check();
}
