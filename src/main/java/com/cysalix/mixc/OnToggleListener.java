package com.cysalix.mixc;

/**
 * Listener for toggle events.
 */
public interface OnToggleListener {
  /**
   * The only abstract method, so a lambda can implement this listener.
   */
  void onToggled(boolean isOn);
}
