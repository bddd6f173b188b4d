/*
 * Exposes a numeric score, a settable integer level and a readiness flag.
 */
package com.cysalix.mixc;

public interface ScoreProvider {

    double getScore();

    void setLevel(Integer level);

    int getLevel();

    boolean isReady();
}
