/*
 * Sends a device UUID as a beacon command. execute strips every hyphen and sends PacketBuilder's
 * code frame; a response passes the unstripped string to the beacon's M0 when a beacon exists.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class SetUuidCommand extends BeaconCommand {
    public final String uuid;

    public SetUuidCommand(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void execute() {
        sendCommand(PacketBuilder.buildCodeFrame(this.uuid.replace("-", "")));
    }

    @Override
    public void onResponse(byte[] response) {
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.M0(this.uuid);
        }
    }

    @Override
    public String getDescription() {
        return "设置设备UUID";
    }
}
