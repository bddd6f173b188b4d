/*
 * Three fixed-capacity maps from small int ids to values, sharing one scheme. A value is stored
 * directly at values[id], while keys holds the live ids in ascending order, followed by unused
 * slots filled with EMPTY_KEY. count is the number of live ids. keyAt and valueAt take a position
 * in that sorted order, not an id. The classes differ only in value type: float arrays,
 * CustomAttribute or KeyedModel.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.motion.CustomAttribute;

import java.util.Arrays;

public class SparseCollections {

    public static class FloatArrayKeyMap {
        /**
         * 999 exceeds every usable id, so after sorting the unused slots end up behind the live
         * ones.
         */
        public static final int EMPTY_KEY = 999;
        public int[] keys;
        public float[][] values;
        public int count;

        public FloatArrayKeyMap() {
            // A capacity of 101 limits ids to 0..100, and a larger id fails on the values array
            // index.
            keys = new int[101];
            values = new float[101][];
            clear();
        }

        /**
         * An existing value for id is removed first, so the id is not listed twice. The id is then
         * written at position count and the whole array is sorted. Example: keys [5, 999, ...]
         * with put(2, v) becomes [5, 2, 999, ...], which sorts to [2, 5, 999, ...] with count 2.
         */
        public void put(int id, float[] value) {
            if (values[id] != null) {
                remove(id);
            }
            values[id] = value;
            keys[count++] = id;
            Arrays.sort(keys);
        }

        public void clear() {
            // Unused slots must hold EMPTY_KEY rather than 0, or sorting would move them in front
            // of live ids.
            Arrays.fill(keys, EMPTY_KEY);
            Arrays.fill(values, null);
            count = 0;
        }

        public void dump() {
            // Prints the live keys first, then the values in key order.
            System.out.println("V: " + Arrays.toString(Arrays.copyOf(keys, count)));
            System.out.print("K: [");
            for (int i = 0; i < count; i++) {
                System.out.print((i == 0 ? "" : ", ") + Arrays.toString(valueAt(i)));
            }
            System.out.println("]");
        }

        public int keyAt(int index) {
            return keys[index];
        }

        /**
         * Compacts keys in place. Once the removed id is met, cursorDest runs one ahead of
         * cursorSrc, so every later key shifts left by one. Example: keys [2, 5, 7, 999] with
         * count 3 and remove(5) gives [2, 7, 999, 999] with count 2.
         */
        public void remove(int id) {
            values[id] = null;
            int cursorSrc = 0, cursorDest = 0;
            for (; cursorSrc < count; cursorSrc++, cursorDest++) {
                if (id == keys[cursorSrc]) {
                    keys[cursorSrc] = EMPTY_KEY;
                    cursorDest++;
                }
                if (cursorSrc != cursorDest) {
                    keys[cursorSrc] = keys[cursorDest];
                }
            }
            count--;
        }

        public int size() {
            return count;
        }

        /**
         * The parameter is a position, not an id: valueAt(0) returns the value of the smallest
         * live id.
         */
        public float[] valueAt(int key) {
            return values[keys[key]];
        }
    }

    /**
     * Same scheme as FloatArrayKeyMap, holding CustomAttribute values.
     */
    public static class AttributeKeyMap {
        public static final int EMPTY_KEY = 999;
        public int[] keys;
        public CustomAttribute[] values;
        public int count;

        public AttributeKeyMap() {
            keys = new int[101];
            values = new CustomAttribute[101];
            clear();
        }

        public void put(int id, CustomAttribute value) {
            if (values[id] != null) {
                remove(id);
            }
            values[id] = value;
            keys[count++] = id;
            Arrays.sort(keys);
        }

        public void clear() {
            Arrays.fill(keys, EMPTY_KEY);
            Arrays.fill(values, null);
            count = 0;
        }

        public void dump() {
            System.out.println("V: " + Arrays.toString(Arrays.copyOf(keys, count)));
            System.out.print("K: [");
            for (int i = 0; i < count; i++) {
                System.out.print((i == 0 ? "" : ", ") + valueAt(i));
            }
            System.out.println("]");
        }

        public int keyAt(int index) {
            return keys[index];
        }

        public void remove(int id) {
            values[id] = null;
            int cursorSrc = 0, cursorDest = 0;
            for (; cursorSrc < count; cursorSrc++, cursorDest++) {
                if (id == keys[cursorSrc]) {
                    keys[cursorSrc] = EMPTY_KEY;
                    cursorDest++;
                }
                if (cursorSrc != cursorDest) {
                    keys[cursorSrc] = keys[cursorDest];
                }
            }
            count--;
        }

        public int size() {
            return count;
        }

        public CustomAttribute valueAt(int key) {
            return values[keys[key]];
        }
    }

    /**
     * Same scheme as FloatArrayKeyMap, holding KeyedModel values; dump prints each value through
     * string concatenation.
     */
    public static class ObjectKeyMap {
        public static final int EMPTY_KEY = 999;
        public int[] keys;
        public KeyedModel[] values;
        public int count;

        public ObjectKeyMap() {
            keys = new int[101];
            values = new KeyedModel[101];
            clear();
        }

        public void put(int id, KeyedModel value) {
            if (values[id] != null) {
                remove(id);
            }
            values[id] = value;
            keys[count++] = id;
            Arrays.sort(keys);
        }

        public void clear() {
            Arrays.fill(keys, EMPTY_KEY);
            Arrays.fill(values, null);
            count = 0;
        }

        public void dump() {
            System.out.println("V: " + Arrays.toString(Arrays.copyOf(keys, count)));
            System.out.print("K: [");
            for (int i = 0; i < count; i++) {
                System.out.print((i == 0 ? "" : ", ") + valueAt(i));
            }
            System.out.println("]");
        }

        public int keyAt(int index) {
            return keys[index];
        }

        public void remove(int id) {
            values[id] = null;
            int cursorSrc = 0, cursorDest = 0;
            for (; cursorSrc < count; cursorSrc++, cursorDest++) {
                if (id == keys[cursorSrc]) {
                    keys[cursorSrc] = EMPTY_KEY;
                    cursorDest++;
                }
                if (cursorSrc != cursorDest) {
                    keys[cursorSrc] = keys[cursorDest];
                }
            }
            count--;
        }

        public int size() {
            return count;
        }

        public KeyedModel valueAt(int key) {
            return values[keys[key]];
        }
    }
}
