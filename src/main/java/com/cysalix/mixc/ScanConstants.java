/*
 * Declares a final class with only a public no-argument constructor.
 */
package com.cysalix.mixc;

public final class ScanConstants {

    public ScanConstants() {
    }


}
