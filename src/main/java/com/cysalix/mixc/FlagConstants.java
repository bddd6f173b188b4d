/*
 * Two single-bit flag values, 1 and 2, that can be combined with bitwise OR.
 */
package com.cysalix.mixc;

public class FlagConstants {

    public static final int FLAG_PRIMARY = 0x00000001; // 1 << 0
    public static final int FLAG_SECONDARY = 0x00000002; // 1 << 1
}
