package com.cysalix.mixc;

/**
 * Seconds left before another check code of the e-card ("51") may be asked for; 60 when none is
 * counting down. The count-down keeps it, so a reopened page resumes the count.
 */
public final class CountDownState {

    public static int remainSeconds = 60;

    private CountDownState() {
    }
}
