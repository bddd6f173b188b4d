package com.ralvelix.webview.bean;

/** getDeviceInfo's data: system, model, release and screen size in pixels. */
public class DeviceInfo {
    public String os;
    public String model;
    public String version;
    public String width;
    public String height;
}
