/*
 * Reports the display's rotation in degrees to a subclass through onRotationChanged. start binds a
 * Display, enables an orientation listener and reports the current rotation at once. Each sensor
 * event then re-reads the display's rotation and reports it only when it differs from the last
 * value the listener saw. stop disables the listener and clears the display, so any later event
 * returns early.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

public abstract class DisplayRotationHelper {

  /**
   * Maps the Surface.ROTATION_* constants to degrees. SparseIntArray.get returns 0 for any other
   * key.
   */
  public static final SparseIntArray rotationToDegrees = new SparseIntArray();

  public final OrientationEventListener orientationListener;

  public Display display;

  public int currentDegrees = 0;

  static {
    rotationToDegrees.put(Surface.ROTATION_0, 0);
    rotationToDegrees.put(Surface.ROTATION_90, 90);
    rotationToDegrees.put(Surface.ROTATION_180, 180);
    rotationToDegrees.put(Surface.ROTATION_270, 270);
  }

  public DisplayRotationHelper(Context context) {
    orientationListener =
        new OrientationEventListener(context) {

          // Starts at −1, which is no valid rotation, so the first known reading always counts as
          // a change.
          public int lastRotation = -1;

          @Override
          public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN arrives when the device lies flat. It carries no angle, so it is
            // ignored.
            if (orientation == ORIENTATION_UNKNOWN) {
              return;
            }
            Display currentDisplay = display;
            if (currentDisplay == null) {
              return;
            }
            int newRotation = currentDisplay.getRotation();
            if (lastRotation != newRotation) {
              lastRotation = newRotation;
              setCurrentDegrees(rotationToDegrees.get(newRotation));
            }
          }
        };
  }

  public void stop() {
    orientationListener.disable();
    this.display = null;
  }

  public void setCurrentDegrees(int currentDegrees) {
    this.currentDegrees = currentDegrees;
    onRotationChanged(this.currentDegrees);
  }

  public void start(Display display) {
    this.display = display;
    orientationListener.enable();
    // display must be non-null here. The current rotation is reported immediately rather than
    // waiting for a sensor event.
    setCurrentDegrees(rotationToDegrees.get(this.display.getRotation()));
  }

  public int getCurrentDegrees() {
    return currentDegrees;
  }

  public abstract void onRotationChanged(int newRotationInDegrees);
}
