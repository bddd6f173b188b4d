/*
 * Holds a rectangle's name, animated position, animated size and its hidden and reversed flags in
 * final fields. createContent passes this object, together with the drawable and layer, to
 * RectangleContent, which reads these values; the composition argument is not used.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements LottieContentFactory {
  public final String name;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableSizeValue size;
  public final boolean hidden;
  public final boolean reversed;

  public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableSizeValue size, boolean hidden, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  public String getName() {
    return this.name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return this.position;
  }

  public AnimatableSizeValue getSize() {
    return this.size;
  }

  public boolean isReversed() {
    return this.reversed;
  }

  public boolean isHidden() {
    return this.hidden;
  }

  /**
   * Each call builds a separate content object that refers back to this same shape.
   */
  @Override
  public TreeNode createContent(LottieDrawable drawable, AnimationComposition composition, com.airbnb.lottie.model.layer.a layer) {
    return new RectangleContent(drawable, layer, this);
  }
}
