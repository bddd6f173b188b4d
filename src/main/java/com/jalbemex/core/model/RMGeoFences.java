/*
 * Adds a list of Fence records to the error code, message and interface name that RMResult
 * carries.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.Fence;
import java.util.List;

/**
 * The geo-fence service's answer.
 */
public class RMGeoFences extends RMResult {
    private List<Fence> fences;

    public List<Fence> getFences() {
        return fences;
    }

    public void setFences(List<Fence> fences) {
        this.fences = fences;
    }
}
