package com.cysalix.mixc;

/** A pay channel as the ride code page lists it: icon, name, channel, status and whether it is the default. */
public class PaymentMethod {
    private final int iconRes;
    private final String name;
    private final String channel;
    private final String status;
    private final boolean isDefault;

    public PaymentMethod(int iconRes, String name, String channel, String status, boolean isDefault) {
        this.iconRes = iconRes;
        this.name = name;
        this.channel = channel;
        this.status = status;
        this.isDefault = isDefault;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
