/*
 * Maps a fling velocity to 0, 90, 180 or 270 by its dominant axis. The thresholds are 7 on the
 * vertical axis and 4 on the horizontal axis.
 */
package com.cysalix.mixc;

public class SwipeAngles {

    public static int getSwipeAngle(float velocityX, float velocityY) {
        // Ties go to the vertical branch. For example, (5, -8) gives 180, (8, 3) gives 270, and
        // (2, 5) gives 0.
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            if (velocityY > 7) {
                return 0;
            } else if (velocityY < -7) {
                return 180;
            }
            return 0;
        } else {
            if (velocityX > 4) {
                return 270;
            } else if (velocityX < -4) {
                return 90;
            }
            return 0;
        }
    }
}
