/*
 * Beacon command that renames a device: execute writes a text command built from the stored name,
 * and setNameBytes applies that stored name, not the passed bytes, to the current beacon.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

/**
 * 设备重命名
 */
public class SetDeviceNameTask extends BeaconCommand {
    public final String deviceName;

    public SetDeviceNameTask(String name) {
        this.deviceName = name;
    }

    @Override
    public void setNameBytes(byte[] nameData) {
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.E0(deviceName);
        }
    }

    @Override
    public String getDescription() {
        return "设置设备名称";
    }

    @Override
    public void execute() {
        write(PacketBuilder.buildTextCommand15(deviceName));
    }

}
