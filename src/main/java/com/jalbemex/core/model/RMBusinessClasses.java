/*
 * Adds a list of BuinessClass entries to RMResult's error code, message and interface name. The
 * list is stored and returned as the same object.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.BuinessClass;
import java.util.List;

/**
 * The business categories service's answer.
 */
public class RMBusinessClasses extends RMResult {
    private List<BuinessClass> buinessClasses;

    public List<BuinessClass> getBuinessClasses() {
        return buinessClasses;
    }

    public void setBuinessClasses(List<BuinessClass> buinessClasses) {
        this.buinessClasses = buinessClasses;
    }
}
