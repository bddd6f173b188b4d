/*
 * Adds an ArrayList of NewBuinessClass entries, each with its own POI list, to the error code,
 * message and interface name that RMResult carries.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.NewBuinessClass;
import java.util.ArrayList;

/**
 * The business categories service's answer, with their shops.
 */
public class RMNewBusinessClasses extends RMResult {
    private ArrayList<NewBuinessClass> buinessClasses;

    public ArrayList<NewBuinessClass> getBuinessClasses() {
        return buinessClasses;
    }

    public void setBuinessClasses(ArrayList<NewBuinessClass> buinessClasses) {
        this.buinessClasses = buinessClasses;
    }
}
