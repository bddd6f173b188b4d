/*
 * Wraps a fence and builds its outline as engine points, with y taken as its absolute value.
 * Building and floor are read through to the fence.
 */
package com.jalbemex.frm.nmap.entry;

import com.jalbemex.common.model.Fence;
import com.jalbemex.core.model.Location;
import com.solrotro.core.define.RTMapPointF;

/** A geo-fence drawn over the map: the fence and its outline. */
public class Region {
    private final Fence fence;
    private final RTMapPointF[] enclosure;

    public Region(Fence fence) {
        this.fence = fence;
        // A fence whose point list is null gets an empty outline rather than failing.
        enclosure = new RTMapPointF[fence.getPoints() == null ? 0 : fence.getPoints().size()];
        for (int i = 0; i < enclosure.length; i++) {
            Location point = fence.getPoints().get(i);
            // Points keep the fence's order, so the outline follows the fence's edges in turn.
            enclosure[i] = new RTMapPointF(point.getX(), Math.abs(point.getY()));
        }
    }

    public Fence getFence() {
        return fence;
    }

    public String getBuildid() {
        return fence.getBuildid();
    }

    public String getFloor() {
        return fence.getFloor();
    }

    public RTMapPointF[] getEnclosure() {
        return enclosure;
    }
}
