package com.melretec.park.model;

import java.util.List;

/**
 * Photo urls a valet driver took when parking: the car, the key, the meter and others.
 */
public class ParkingImgsBean {

    private List<String> car;
    private List<String> key;
    private List<String> meter;
    private List<String> other;

    public List<String> getCar() {
        return car;
    }

    public void setCar(List<String> car) {
        this.car = car;
    }

    public List<String> getKey() {
        return key;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }

    public List<String> getMeter() {
        return meter;
    }

    public void setMeter(List<String> meter) {
        this.meter = meter;
    }

    public List<String> getOther() {
        return other;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
}
