/*
 * Keeps one reusable Path that each updatePath call rebuilds from an optional factory. getPath
 * returns that same instance every time.
 */
package com.cysalix.mixc;

import android.graphics.Path;

public class PathHolder {
    public interface PathFactory {
        Path create(int width, int height);
    }

    public final Path path = new Path();

    public PathFactory pathFactory = null;

    public Path getPath() {
        return path;
    }

    public void setPathFactory(PathFactory pathFactory) {
        this.pathFactory = pathFactory;
    }

    public void updatePath(int width, int height) {
        // The path is reset first, so with no factory or a null result it stays empty.
        path.reset();
        final Path input = this.pathFactory != null ? this.pathFactory.create(width, height) : null;
        if (input == null)
            return;
        path.set(input);
    }
}
