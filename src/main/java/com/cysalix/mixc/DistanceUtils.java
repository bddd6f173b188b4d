package com.cysalix.mixc;

/** Distances as shown in guidance. */
public class DistanceUtils {
    /** Whole metres, rounded half up. */
    public static int round(float distance) {
        return Math.round(distance);
    }
}
