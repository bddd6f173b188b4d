/*
 * Mutable bean for the valet driver of a parking-service order: an id, name, avatar url, phone and
 * the member's score, each with a plain getter and setter.
 */
package com.melretec.park.model;

/**
 * A valet driver on a parking-service order, with the score the member gave.
 */
public class ParkDriverBean {

    private String driverId;
    private String name;
    private String avatarUrl;
    private String phone;
    /**
     * Defaults to 0.0 until setScore is called, so a driver who was never rated reads 0.
     */
    private float score;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
