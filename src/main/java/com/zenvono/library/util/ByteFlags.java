/*
 * Exposes a single mutable static byte flag that starts at 0x01.
 */
package com.zenvono.library.util;

public class ByteFlags {

    public static byte defaultFlag = 0x01;
}
