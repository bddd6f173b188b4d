/*
 * Stores a gradient as parallel arrays of stop positions and color ints. It samples a color at any
 * position and blends two gradients into its own arrays in place. lerp and copyFrom write into the
 * existing arrays, so the receiver must be at least as long as its sources.
 */
package com.cysalix.mixc;

import java.util.Arrays;

public class GradientColor {
  public final float[] positions;
  public final int[] colors;

  public GradientColor(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  /**
   * Take gc1 and gc2 with 2 stops each, this with 4, and progress 0.5: stops 0 and 1 become
   * midpoints, and stops 2 and 3 repeat stop 1. Only the colors lengths are compared, and
   * positions are read at the same indices.
   */
  public void lerp(GradientColor gc1, GradientColor gc2, float progress) {
    if (gc1.equals(gc2)) {
      this.copyFrom(gc1);
      return;
    }
    if (progress <= 0f) {
      this.copyFrom(gc1);
      return;
    }
    if (progress >= 1f) {
      this.copyFrom(gc2);
      return;
    }
    if (gc1.colors.length != gc2.colors.length) {
      throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" +
          gc1.colors.length + " vs " + gc2.colors.length + ")");
    }

    for (int i = 0; i < gc1.colors.length; i++) {
      positions[i] = GeometryUtils.lerpFloat(gc1.positions[i], gc2.positions[i], progress);
      colors[i] = ColorInterpolator.interpolate(progress, gc1.colors[i], gc2.colors[i]);
    }

    // Pad the remaining stops with the last interpolated stop.
    for (int i = gc1.colors.length; i < positions.length; i++) {
      positions[i] = positions[gc1.colors.length - 1];
      colors[i] = colors[gc1.colors.length - 1];
    }
  }

  public final void copyFrom(GradientColor gc) {
    // Copies only as many stops as gc has; any extra stops in this keep their previous values.
    for (int i = 0; i < gc.colors.length; i++) {
      positions[i] = gc.positions[i];
      colors[i] = gc.colors[i];
    }
  }

  /**
   * Resamples this gradient at the given positions with getColorAt; the returned object keeps the
   * passed array itself as its positions.
   */
  public GradientColor withPositions(float[] positions) {
    int[] colors = new int[positions.length];
    for (int i = 0; i < positions.length; i++) {
      colors[i] = getColorAt(positions[i]);
    }
    return new GradientColor(positions, colors);
  }

  public final int getColorAt(float position) {
    // Binary search doesn't guarantee that it returns the lowest index so there might be
    // more than one stop at this position.
    int searchIndex = Arrays.binarySearch(positions, position);
    if (searchIndex >= 0) {
      return colors[searchIndex];
    }
    // Insert index is calculated by -(i + 1) so here we convert it back.
    int insertIndex = -(searchIndex + 1);
    if (insertIndex == 0) {
      return colors[0];
    } else if (insertIndex >= colors.length) {
      return colors[colors.length - 1];
    }

    int leftIndex = insertIndex - 1;
    float leftPosition = positions[leftIndex];
    int leftColor = colors[leftIndex];
    float rightPosition = positions[insertIndex];
    int rightColor = colors[insertIndex];

    // For positions {0, 0.5, 1} and position 0.25, binarySearch gives -2 and insertIndex is 1, so
    // t = (0.25 - 0) / (0.5 - 0) = 0.5 between colors 0 and 1. The positions must be sorted
    // ascending for the search to work.
    float t = (position - leftPosition) / (rightPosition - leftPosition);
    return ColorInterpolator.interpolate(t, leftColor, rightColor);
  }

  /**
   * Returns the internal array, so writes through it change this gradient.
   */
  public int[] getColors() {
    return colors;
  }

  public float[] getPositions() {
    return positions;
  }

  public int getSize() {
    return colors.length;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GradientColor that = (GradientColor) o;

    // Gradients are compared by array contents, matching hashCode, so two separately built equal
    // gradients make lerp take its copy shortcut.
    return Arrays.equals(positions, that.positions) && Arrays.equals(colors, that.colors);
  }

  @Override public int hashCode() {
    int result = Arrays.hashCode(positions);
    result = 31 * result + Arrays.hashCode(colors);
    return result;
  }
}
