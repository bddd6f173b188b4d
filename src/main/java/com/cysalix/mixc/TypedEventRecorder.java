/*
 * Collects int-keyed values of four types in separate parallel arrays, each pair with its own
 * count. It later pushes them into a TypedValueTarget or into another recorder. Entries are only
 * appended: a repeated key is stored again, not replaced. replayTo and copyTo walk all ints, then
 * floats, then strings, then booleans, so order holds within a type but not across types. clear
 * only resets the counts, keeping any enlarged arrays for reuse.
 */
package com.cysalix.mixc;

import java.util.Arrays;

/**
 * 事件记录器，根据添加的顺序和键值，稍后可以通过{@link TypedEventRecorder#replayTo(TypedValueTarget)}重新回放。
 */
public class TypedEventRecorder {
    /**
     * 记录器初始容量。若超过这个数量，将会进行动态扩容。
     */
    public static final int BOOL_CAPACITY = 4;
    /**
     * Int and float start at 10 slots, strings at 5.
     */
    public static final int INT_CAPACITY = 4 + 6;
    public static final int FLOAT_CAPACITY = 4 + 6;
    public static final int STRING_CAPACITY = 4 + 1;

    /**
     * 键值对数组，分为int型。
     */
    public int[] intKeys = new int[INT_CAPACITY];
    public int[] intValues = new int[INT_CAPACITY];
    public int intCount = 0;

    /**
     * 键值对数组，分为float型。
     */
    public int[] floatKeys = new int[FLOAT_CAPACITY];
    public float[] floatValues = new float[FLOAT_CAPACITY];
    public int floatCount = 0;

    /**
     * 键值对数组，分为String型。
     */
    public int[] stringKeys = new int[STRING_CAPACITY];
    public String[] stringValues = new String[STRING_CAPACITY];
    public int stringCount = 0;

    /**
     * 键值对数组，分为boolean型。
     */
    public int[] boolKeys = new int[BOOL_CAPACITY];
    public boolean[] boolValues = new boolean[BOOL_CAPACITY];
    public int boolCount = 0;

    /**
     * Returns the first int stored under key, or -1 when there is none; a caller cannot tell that
     * apart from a stored -1.
     */
    public int getValueByKey(int key) {
        for (int i = 0; i < intCount; i++) {
            if (intKeys[i] == key) {
                return intValues[i];
            }
        }
        return -1;
    }

    public void addIntFloat(int key, float value) {
        // A full array pair is doubled together, keys and values alike; e.g. the 11th float finds
        // count 10 equal to length 10 and grows both arrays to 20.
        if (floatCount >= floatKeys.length) {
            floatKeys = Arrays.copyOf(floatKeys, floatKeys.length * 2);
            floatValues = Arrays.copyOf(floatValues, floatValues.length * 2);
        }

        floatKeys[floatCount] = key;
        // Post-increment writes at the old count, then advances it.
        floatValues[floatCount++] = value;
    }

    public void addIntInt(int key, int value) {
        if (intCount >= intKeys.length) {
            intKeys = Arrays.copyOf(intKeys, intKeys.length * 2);
            intValues = Arrays.copyOf(intValues, intValues.length * 2);
        }

        intKeys[intCount] = key;
        intValues[intCount++] = value;
    }

    public void addIntString(int key, String value) {
        if (stringCount >= stringKeys.length) {
            stringKeys = Arrays.copyOf(stringKeys, stringKeys.length * 2);
            stringValues = Arrays.copyOf(stringValues, stringValues.length * 2);
        }

        stringKeys[stringCount] = key;
        stringValues[stringCount++] = value;
    }

    public void addIntBoolean(int key, boolean value) {
        if (boolCount >= boolKeys.length) {
            boolKeys = Arrays.copyOf(boolKeys, boolKeys.length * 2);
            boolValues = Arrays.copyOf(boolValues, boolValues.length * 2);
        }

        boolKeys[boolCount] = key;
        boolValues[boolCount++] = value;
    }

    /**
     * A null value is dropped silently, while addIntString would store it.
     */
    public void addNullableString(int key, String value) {
        if (value == null) {
            return;
        }

        addIntString(key, value);
    }

    /**
     * Appends this recorder's entries into the argument named source; its existing entries are
     * kept and its arrays grow as needed.
     */
    public void copyTo(TypedEventRecorder source) {
        for (int i = 0; i < intCount; i++) {
            source.addIntInt(intKeys[i], intValues[i]);
        }

        for (int i = 0; i < floatCount; i++) {
            source.addIntFloat(floatKeys[i], floatValues[i]);
        }

        for (int i = 0; i < stringCount; i++) {
            source.addIntString(stringKeys[i], stringValues[i]);
        }

        for (int i = 0; i < boolCount; i++) {
            source.addIntBoolean(boolKeys[i], boolValues[i]);
        }
    }

    public void replayTo(TypedValueTarget target) {
        for (int i = 0; i < intCount; i++) {
            target.setIntValue(intKeys[i], intValues[i]);
        }

        for (int i = 0; i < floatCount; i++) {
            target.setFloatValue(floatKeys[i], floatValues[i]);
        }

        for (int i = 0; i < stringCount; i++) {
            target.setStringValue(stringKeys[i], stringValues[i]);
        }

        for (int i = 0; i < boolCount; i++) {
            target.setBooleanValue(boolKeys[i], boolValues[i]);
        }
    }

    /**
     * Strings stay referenced in stringValues until overwritten, since only the counts are reset.
     */
    public void clear() {
        boolCount = 0;
        stringCount = 0;
        floatCount = 0;
        intCount = 0;
    }
}
