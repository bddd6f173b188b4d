/*
 * Holds shared small constants, each named after its decimal value. CODE_ZERO, CODE_MINUS_4 and
 * CODE_MINUS_6 are byte; the other seven are int.
 */
package com.cysalix.mixc;

/**
 * 常用的byte数据
 */
public class ConstantValues {
    public static final byte CODE_ZERO = 0x00;
    public static final byte CODE_MINUS_4 = -0x04;
    /**
     * Declared int, unlike its byte neighbours, so a cast is needed wherever a byte is required.
     */
    public static final int CODE_MINUS_5 = -0x05;
    public static final byte CODE_MINUS_6 = -0x06;
    public static final int CODE_MINUS_9 = -0x09;
    public static final int CODE_MINUS_17 = -0x11;
    public static final int CODE_MINUS_25 = -0x19;
    public static final int CODE_MINUS_26 = -0x1A;
    public static final int CODE_MINUS_27 = -0x1B;
    public static final int CODE_MINUS_32 = -0x20;
}
