package com.jalrovan.wxh.tdscanlibrary.other;

/** One row of a building's beacon CSV file: the first four columns, as read. */
public class iBeaconInfoBean {
    public String mac;
    public String uuid;
    public String major;
    public String minor;

    public iBeaconInfoBean(String mac, String uuid, String major, String minor) {
        this.mac = mac;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }
}
