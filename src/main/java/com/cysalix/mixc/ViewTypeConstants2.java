/*
 * Declares three int mode constants with the values 0, 1 and 2.
 */
package com.cysalix.mixc;

public class ViewTypeConstants2 {
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
