/*
 * Gives each view a transition start delay proportional to its distance from an epicenter, so
 * changes ripple outward in a circle. getStartDelay measures from the view's start point to the
 * transition's epicenter, or the scene root's screen center, divides by the scene diagonal, and
 * scales that fraction by the duration over propagationSpeed.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public class CircularPropagation extends VisibilityPropagation {

    public float propagationSpeed = 3.0f;

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = (x1 - x2);
        float y = (y1 - y2);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        TransitionValues view;
        // Start values are used, with a negative delay, when there are no end values or the start
        // values report VISIBLE; otherwise the end values give a positive delay.
        if (endValues == null ||
                getPropagatedVisibility(startValues) == View.VISIBLE) {
            view = startValues;
            directionMultiplier = -1;
        } else {
            view = endValues;
        }

        int viewCenterX = getStartX(view);
        int viewCenterY = getStartY(view);

        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        // Without an epicenter, the scene root's on-screen center shifted by its translation is
        // used; width / 2 is integer division.
        if (epicenter == null) {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) +
                    sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) +
                    sceneRoot.getTranslationY());
        } else {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        }

        float distance = distance(viewCenterX, viewCenterY, epicenterX, epicenterY);

        float maxDistance = distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());

        float distanceFraction = distance / maxDistance;

        long duration = transition.getDuration();
        // A negative duration is treated as 300.
        if (duration < 0) {
            duration = 300;
        }
        // Example: duration 300, propagationSpeed 3 and a view halfway along the diagonal give 300
        // * 1 / 3 * 0.5 = 50 ms, or -50 with the negative multiplier.
        return Math.round((duration * directionMultiplier / propagationSpeed * distanceFraction));
    }

    /**
     * Sets the speed of the propagation effect.
     *
     * @param speed The propagation speed; must not be 0.
     */
    public void setPropagationSpeed(float speed) {
        if (speed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        propagationSpeed = speed;
    }
}
