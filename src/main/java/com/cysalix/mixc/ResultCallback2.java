/*
 * Single-method callback that delivers an int, two byte arrays, a name and an object.
 */
package com.cysalix.mixc;

public interface ResultCallback2 {
    void onResult(int infoAction, byte[] existingRotate,
                  byte[] newMinor, String viewName, Object stage);
}
