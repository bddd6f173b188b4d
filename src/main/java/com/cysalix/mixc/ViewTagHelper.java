/*
 * Static helpers for a View's keyed tags. One reads a tag cast to the caller's type; the other
 * stores a new value and returns the old one. Both casts are unchecked.
 */
package com.cysalix.mixc;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewTagHelper {
    public static final SparseArray<WeakHashMap<View, WeakReference<?>>> viewReferences = new SparseArray<>();

    public static <T> T getViewTag(View view, int key) {
        return (T) view.getTag(key);
    }

    public static <T> T replaceViewTag(View view, T newObj, int key) {
        T oldObj = (T) view.getTag(key);
        view.setTag(key, newObj);
        return oldObj;
    }
}
