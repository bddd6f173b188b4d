/*
 * Collects PathShape objects in the order they are added and applies them to a Path in reverse, so
 * the last shape added is applied first.
 */
package com.cysalix.mixc;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeStack {
    public final List<PathShape> shapes;

    public ShapeStack() {
        this.shapes = new ArrayList();
    }

    public void addShape(PathShape shape) {
        this.shapes.add(shape);
    }

    public void applyShapesReversed(Path path) {
        for (int i = this.shapes.size() - 1; i >= 0; i--) {
            ShapePathUtils.applyToPath(path, this.shapes.get(i));
        }
    }
}
