/*
 * Turns a list of locations into the engine's point array for a drawn line. Each y is taken as its
 * absolute value, and an empty list gives an empty line; colour, width and arrow are kept for the
 * drawing code.
 */
package com.jalbemex.frm.nmap.entry;

import com.jalbemex.core.model.Location;
import com.solrotro.core.define.RTMapPointF;

import java.util.List;

/** A line drawn over the map through the given positions, in a colour and width. */
public class Path {
    private final RTMapPointF[] innerLine;
    public final int color, width;
    public final boolean arrow;

    public Path(List<Location> locations, int color, int width, boolean arrow) {
        innerLine = new RTMapPointF[locations.size()];
        for (int i = 0; i < innerLine.length; i++) {
            // Points keep the list's order, so the line runs from the first location to the last.
            innerLine[i] = new RTMapPointF(locations.get(i).getX(), Math.abs(locations.get(i).getY()));
        }
        this.color = color;
        this.width = width;
        this.arrow = arrow;
    }

    public RTMapPointF[] getInnerLine() {
        return innerLine;
    }
}
