package com.cysalix.mixc;

/** Codes and value types of the transition attributes. */
public final class TransitionDurations {

  /**
   * Returns the value type of the attribute {@code code}, or -1 if unknown.
   */
  public static int getType(int code) {
    // The type for 600 (defaultDuration) is 2, and for 601 (layoutDuringTransition) it is 1.
    switch (code) {
      case 600:
        return 2;
      case 601:
        return 1;
      default:
        return -1;
    }
  }

  /**
   * Returns the code represented by {@code name}, or -1 if unknown.
   */
  public static int toCode(String name) {
    // A switch on a null String throws NullPointerException, so name must not be null.
    switch (name) {
      case "defaultDuration":
        return 600;
      case "layoutDuringTransition":
        return 601;
      default:
        return -1;
    }
  }
}
