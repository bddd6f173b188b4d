/*
 * Holds three constants: a false flag, the string "release" and the name com.blankj.utilcode.
 */
package com.cysalix.mixc;

public final class x30 {
    public static final boolean a = false;
    public static final String c = "release";
    public static final String b = "com.blankj.utilcode";
}
