/*
 * Interface with two methods that each take a fling's x and y velocities.
 */
package com.cysalix.mixc;

public interface SwipeDetector {

    float computeDistance(float velocityX, float velocityY);

    boolean isFlingValid(float velocityX, float velocityY);
}
