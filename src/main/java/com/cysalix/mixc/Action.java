/*
 * Single-method callback interface whose run takes no arguments and returns nothing.
 */
package com.cysalix.mixc;

public interface Action {
    void run();
}
