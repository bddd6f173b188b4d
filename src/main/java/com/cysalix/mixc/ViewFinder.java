/*
 * Finds a view by id below a parent's direct children, returning the first match in child order,
 * or null.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
    @Nullable
    public static <T extends View> T findChildView(View parent, @IdRes int viewId) {
        // A plain View has no children to search, so it yields null even if its own id matches.
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) parent;
        final int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks each child and that child's descendants; the parent's own id is
            // never matched.
            View view = vg.getChildAt(i).findViewById(viewId);
            if (view != null) {
                // Unchecked cast: a wrong type argument surfaces as a ClassCastException at the
                // caller.
                return (T) view;
            }
        }
        return null;
    }
}
