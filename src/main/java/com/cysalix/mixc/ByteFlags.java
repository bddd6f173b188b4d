/*
 * Defines two public byte constants with the values 1 and 2.
 */
package com.cysalix.mixc;

public class ByteFlags {
    public static final byte VALUE_ONE = 0x01;
    public static final byte VALUE_TWO = 0x02;
}
