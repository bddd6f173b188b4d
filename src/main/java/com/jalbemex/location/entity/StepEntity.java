package com.jalbemex.location.entity;

/** The steps counted so far, for the locating report. */
public class StepEntity {
    private static final StepEntity INSTANCE = new StepEntity();
    private int step;

    public static StepEntity getInstance() {
        return INSTANCE;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
