package com.zenvono.myapplication.model;

/** A coupon issued for a ride and the points it cost. */
public class ExchangeRecord {
    private String name;
    private int points;
    private String createdAt;

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
