package com.cysalix.mixc;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Helpers for shared element transitions between fragments.
 */
public class SharedElementTransitionHelper {

    /**
     * Initialized before reflectiveTransitionImpl and never null.
     */
    public static final FragmentTransitionImpl noopTransitionImpl = new NoopTransitionImpl();
    /**
     * Null when the reflective construction in createTransitionImpl fails.
     */
    public static final FragmentTransitionImpl reflectiveTransitionImpl = createTransitionImpl();

    /**
     * Passes the shared element names and views to the enter SharedElementCallback
     * of the out fragment on pop, otherwise of the in fragment.
     *
     * @param isStart true to call onSharedElementStart, false to call onSharedElementEnd.
     */
    public static void callSharedElementCallbacks(
            Fragment inFragment, Fragment outFragment, boolean isPop,
            ArrayMap<String, View> sharedElements, boolean isStart) {
        // On pop the outgoing fragment's enter callback is used; otherwise the incoming
        // fragment's.
        SharedElementCallback callback;
        if (isPop) {
            callback = outFragment.getEnterTransitionCallback();
        } else {
            callback = inFragment.getEnterTransitionCallback();
        }

        if (callback != null) {
            ArrayList<View> views = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            // A null map yields empty lists, and the callback still runs. names and views stay
            // index-aligned.
            int count = sharedElements == null ? 0 : sharedElements.size();
            for (int i = 0; i < count; i++) {
                names.add(sharedElements.keyAt(i));
                views.add(sharedElements.valueAt(i));
            }
            if (isStart) {
                callback.onSharedElementStart(names, views, null);
            } else {
                callback.onSharedElementEnd(names, views, null);
            }
        }
    }

    /**
     * Returns the first key mapped to the given value, or null if there is none.
     */
    public static String findKeyForValue(ArrayMap<String, String> map, String value) {
        // value must be non-null. The scan is linear and returns the key at the lowest matching
        // index.
        int size = map.size();
        for (int i = 0; i < size; i++) {
            if (value.equals(map.valueAt(i))) {
                return map.keyAt(i);
            }
        }
        return null;
    }

    public static FragmentTransitionImpl createTransitionImpl() {
        try {
            // Any exception while constructing, including a missing class, yields null instead of
            // propagating.
            return (FragmentTransitionImpl) androidx.transition.b.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes the entries of nameOverrides whose value is not a key of namedViews.
     */
    public static void retainValues(@NonNull ArrayMap<String, String> nameOverrides,
            @NonNull ArrayMap<String, View> namedViews) {
        // Walks backwards so that removeAt does not shift entries not yet visited.
        for (int i = nameOverrides.size() - 1; i >= 0; i--) {
            if (!namedViews.containsKey(nameOverrides.valueAt(i))) {
                nameOverrides.removeAt(i);
            }
        }
    }

    public static void setViewVisibility(ArrayList<View> views, int visibility) {
        // A null list is ignored.
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }

    public static boolean supportsTransition() {
        // noopTransitionImpl is always set, so this returns true.
        return noopTransitionImpl != null || reflectiveTransitionImpl != null;
    }
}
