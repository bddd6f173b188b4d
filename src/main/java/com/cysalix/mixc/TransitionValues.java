/*
 * Pairs a view with a map of values captured for it, keyed by property name, and also holds a list
 * of transitions. Equality and hashing use only the view and the map, so the transition list does
 * not affect them.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    /**
     * The view whose values are captured.
     */
    public View view;

    /**
     * The captured values, keyed by property name.
     */
    public final Map<String, Object> values = new HashMap<String, Object>();

    public final ArrayList<Transition> targetedTransitions = new ArrayList<Transition>();

    public TransitionValues(@NonNull View view) {
        this.view = view;
    }

    @Deprecated
    public TransitionValues() {
    }

    /**
     * view is compared by reference, so two different views with equal maps are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) o;
        return view == that.view && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        return 31 * view.hashCode() + values.hashCode();
    }

    /**
     * Each map entry is appended as an indented key: value line.
     */
    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
