/*
 * Contract for card appearance operations. Every call is keyed by a CardState, which selects whose
 * background, radius, elevation, minimum size and padding are read or written, and whose lifecycle
 * is started or released.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Delegate that implements the card blackbox logic.
 */
public interface CardViewDelegate {
  void setBackgroundColor(CardState stateId, @Nullable ColorStateList color);
  ColorStateList getBackgroundColor(CardState stateId);

  void setRadius(CardState stateId, float radius);
  void setElevation2(CardState stateId, float elevation);
  void setMaxElevation(CardState stateId, float maxElevation);

  float getMaxElevation(CardState stateId);
  float getElevation2(CardState stateId);
  float getRadius(CardState stateId);

  float getMinWidth(CardState stateId);
  float getMinHeight(CardState stateId);

  void updatePadding(CardState stateId);

  void initialize(CardState stateId);
  /**
   * Takes the starting background, radius, elevation and maximum elevation together, alongside the
   * separate setters.
   */
  void initializeCard(CardState stateId, Context context, ColorStateList backgroundColor,
                      float radius, float elevation, float maxElevation);
  void initStatic();
  void release(CardState stateId);
}
