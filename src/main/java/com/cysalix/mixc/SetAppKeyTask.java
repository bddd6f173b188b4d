/*
 * Beacon command that stores an app key and, when run, sends one tag frame built from that key.
 */
package com.cysalix.mixc;

/**
 * 设置appkey
 */
public class SetAppKeyTask extends BeaconCommand {

    public String appKey;

    public SetAppKeyTask(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getTitle() {
        return "设置AppKey";
    }

    @Override
    public void run() {
        send(PacketBuilder.buildTagFrame(this.appKey));
    }
}
