/*
 * Named byte constants for the values zero, one and two.
 */
package com.cysalix.mixc;

public class ByteConstants {
    public static final byte VALUE_ONE = 1;
    public static final byte VALUE_TWO = 2;
    public static final byte VALUE_ZERO = 0;
    public static final byte ALT_VALUE_ONE = 1;
}
