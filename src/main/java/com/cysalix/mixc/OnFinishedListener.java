/*
 * Single-method callback interface. Implementers supply onFinished, which takes no arguments and
 * returns nothing.
 */
package com.cysalix.mixc;

public interface OnFinishedListener {
    void onFinished();
}
