package com.jalbemex.location.entity;

/** The latest air pressure reading (hPa), for the locating report. */
public class PressureEntity {
    private static final PressureEntity INSTANCE = new PressureEntity();
    private float pressure;

    public static PressureEntity getInstance() {
        return INSTANCE;
    }

    public void put(float pressure) {
        this.pressure = pressure;
    }

    public float get() {
        return pressure;
    }
}
