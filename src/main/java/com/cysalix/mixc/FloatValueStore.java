/*
 * Stores float arrays keyed first by a context object and then by a string key, read and written
 * one index at a time. setValue creates the inner map and array on demand and grows an array with
 * Arrays.copyOf when the index is past its end, so setValue never shrinks an array. getValue
 * returns NaN when the context, key or index is absent, but slots skipped over by a larger write
 * read as 0.0, not NaN: writing index 3 to a length-2 array copies it to length 4, leaving index 2
 * at 0.0.
 */
package com.cysalix.mixc;

import java.util.Arrays;
import java.util.HashMap;

public class FloatValueStore {
    /**
     * Public and mutable; both methods tolerate null inner maps and null arrays stored here.
     */
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public float getValue(Object context, String key, int index) {
        if (!values.containsKey(context)) {
            return Float.NaN; // not set
        }
        HashMap<String, float[]> partialValues = values.get(context);
        if (partialValues == null || !partialValues.containsKey(key)) {
            return Float.NaN; // not set
        }
        float[] arr = partialValues.get(key);
        if (arr == null) {
            return Float.NaN; // not set
        }
        if (arr.length > index) {
            return arr[index];
        }
        return Float.NaN; // not set
    }

    public void setValue(Object context, String key, int index, float value) {
        if (!values.containsKey(context)) {
            HashMap<String, float[]> partialValues = new HashMap<>();
            float[] arr = new float[index +1];
            arr[index] = value;
            partialValues.put(key, arr);
            values.put(context, partialValues);
        } else {
            HashMap<String, float[]> partialValues = values.get(context);
            if (partialValues == null) partialValues = new HashMap<>();
            if (!partialValues.containsKey(key)) {
                float[] arr = new float[index +1];
                arr[index] = value;
                partialValues.put(key, arr);
                values.put(context, partialValues);
            } else {
                float[] arr = partialValues.get(key);
                if (arr == null) arr = new float[0];
                if (arr.length <= index) {
                    arr = Arrays.copyOf(arr, index + 1);
                }
                arr[index] = value;
                partialValues.put(key,arr);
            }
        }
    }
}
