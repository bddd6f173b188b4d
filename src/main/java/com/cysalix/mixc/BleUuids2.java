/*
 * Holds ten fixed UUID constants in two families, each family sharing every group but the first,
 * plus a map from the upper-case text of a UUID to its constant.
 */
package com.cysalix.mixc;

import java.util.HashMap;
import java.util.UUID;

public class BleUuids2 {
    public static final UUID uuidOne 	= UUID.fromString("e2049150-4645-417c-8125-983ec406d54a");
    public static final UUID uuidTwo 	= UUID.fromString("e2049151-4645-417c-8125-983ec406d54a");
    public static final UUID uuidThree 	= UUID.fromString("e2049152-4645-417c-8125-983ec406d54a");
    public static final UUID uuidFour 	= UUID.fromString("e2049153-4645-417c-8125-983ec406d54a");
    public static final UUID uuidFive 	= UUID.fromString("e2049154-4645-417c-8125-983ec406d54a");
    public static final UUID uuidSix 	= UUID.fromString("e2049155-4645-417c-8125-983ec406d54a");
    public static final UUID uuidSeven 	= UUID.fromString("e2049156-4645-417c-8125-983ec406d54a");
    public static final UUID uuidEight 	= UUID.fromString("d2f17aa0-3c68-4bd5-aaea-57cc05371f86");
    public static final UUID uuidNine 	= UUID.fromString("d2f17aa1-3c68-4bd5-aaea-57cc05371f86");
    public static final UUID uuidTen 	= UUID.fromString("d2f17aa2-3c68-4bd5-aaea-57cc05371f86");

    /**
     * Holds only six of the ten constants (two, three, five, six, seven and nine); keys are the
     * upper-case toString form, so text must be upper-cased before lookup, e.g. "e2049151-..." is
     * found only as "E2049151-...".
     */
    public static final HashMap<String, UUID> uuidsByName = new HashMap<>();

    static {
        uuidsByName.put(uuidTwo.toString().toUpperCase(), uuidTwo);
        uuidsByName.put(uuidThree.toString().toUpperCase(), uuidThree);
        uuidsByName.put(uuidFive.toString().toUpperCase(), uuidFive);
        uuidsByName.put(uuidSix.toString().toUpperCase(), uuidSix);
        uuidsByName.put(uuidSeven.toString().toUpperCase(), uuidSeven);
        uuidsByName.put(uuidNine.toString().toUpperCase(), uuidNine);
    }
}
