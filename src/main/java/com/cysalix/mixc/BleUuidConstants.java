/*
 * Holds byte codes 0 to 25, the list VALID_CODES built from some of them, and two UUIDs. The
 * static initializer fills VALID_CODES once, when the class loads. It adds CODE_1 and then each
 * even code from CODE_2 to CODE_22, twelve entries in all. So VALID_CODES.contains((byte) 4) is
 * true, while contains((byte) 3) and contains((byte) 24) are false.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleUuidConstants {
    public static final byte CODE_0 = 0;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_6 = 6;
    public static final byte CODE_7 = 7;
    public static final byte CODE_8 = 8;
    public static final byte CODE_9 = 9;
    public static final byte CODE_10 = 10;
    public static final byte CODE_11 = 11;
    public static final byte CODE_12 = 12;
    public static final byte CODE_13 = 13;
    public static final byte CODE_14 = 14;
    public static final byte CODE_15 = 15;
    public static final byte CODE_16 = 16;
    public static final byte CODE_17 = 17;
    public static final byte CODE_18 = 18;
    public static final byte CODE_19 = 19;
    public static final byte CODE_20 = 20;
    public static final byte CODE_21 = 21;
    public static final byte CODE_22 = 22;
    public static final byte CODE_23 = 23;
    public static final byte CODE_24 = 24;
    public static final byte CODE_25 = 25;
    /**
     * A plain ArrayList, so entries keep the order of the add calls. contains compares boxed Byte
     * values by equality.
     */
    public static List<Byte> VALID_CODES = new ArrayList<>();

    static {
        VALID_CODES.add(CODE_1);
        VALID_CODES.add(CODE_2);
        VALID_CODES.add(CODE_4);
        VALID_CODES.add(CODE_6);
        VALID_CODES.add(CODE_8);
        VALID_CODES.add(CODE_10);
        VALID_CODES.add(CODE_12);
        VALID_CODES.add(CODE_14);
        VALID_CODES.add(CODE_16);
        VALID_CODES.add(CODE_18);
        VALID_CODES.add(CODE_20);
        VALID_CODES.add(CODE_22);
    }

    /**
     * UUID.fromString parses these strings during class initialization, and a malformed one would
     * make that initialization fail. The two values differ only in the last digit of the first
     * group.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("e24bf791-334a-4f2b-afa5-a5c960c29c06");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("e24bf792-334a-4f2b-afa5-a5c960c29c06");
}
