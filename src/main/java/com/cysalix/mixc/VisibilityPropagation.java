/*
 * Records each view's visibility and on-screen centre under propagation keys and reads them back
 * for subclasses. captureValues writes both values, while getStartX, getStartY and
 * getPropagatedVisibility read them, falling back to -1 for a missing centre and GONE for a
 * missing visibility.
 */
package com.cysalix.mixc;

import android.view.View;

public abstract class VisibilityPropagation extends Transition2 {
    public static final String propagationVisibilityKey = "android:visibilityPropagation:visibility";
    public static final String propagationCenterKey = "android:visibilityPropagation:center";
    public static final String[] propagationKeys = new String[]{
            propagationVisibilityKey,
            propagationCenterKey
    };

    /**
     * Index 0 gives x and 1 gives y, matching the array stored by captureValues; null values or an
     * absent centre yield -1.
     */
    public static int getPropagatedCenter(TransitionValues values, int index) {
        if (values == null) {
            return -1;
        } else {
            int[] center = (int[]) values.values.get(propagationCenterKey);
            return center == null ? -1 : center[index];
        }
    }

    public int getPropagatedVisibility(TransitionValues transitionValues) {
        if (transitionValues == null) {
            return View.GONE;
        } else {
            Integer visibility = (Integer) transitionValues.values.get(propagationVisibilityKey);
            return visibility == null ? View.GONE : visibility;
        }
    }

    public int getStartX(TransitionValues transitionValues) {
        return getPropagatedCenter(transitionValues, 0);
    }

    public int getStartY(TransitionValues transitionValues) {
        return getPropagatedCenter(transitionValues, 1);
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A visibility already captured under the android:visibility:visibility key wins; the
        // view's current visibility is read only when that entry is absent.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(propagationVisibilityKey, visibility);
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        // The screen location is shifted by the rounded translation plus half the size; a view at
        // x 100 with translationX 10.4 and width 51 gives 100 + 10 + 25 = 135.
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put(propagationCenterKey, center);
    }

    @Override
    public String[] getPropagationProperties() {
        return propagationKeys;
    }
}
