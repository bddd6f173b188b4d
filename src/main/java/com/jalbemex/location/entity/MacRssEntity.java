package com.jalbemex.location.entity;

/** One Wi-Fi access point heard: its address and signal strength. */
public class MacRssEntity {
    public String mac;
    public int rss;

    public MacRssEntity(String mac, int rss) {
        this.mac = mac;
        this.rss = rss;
    }

    public String getMac() {
        return mac;
    }

    public int getRss() {
        return rss;
    }
}
