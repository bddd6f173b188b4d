/*
 * Beacon command that sends the measured-power value in a packet built by PacketBuilder. When a
 * response arrives, it passes the same value to w0 on the current beacon, if there is one.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class SetMeasuredPowerCommand extends BeaconCommand {

    public final int measuredPower;

    public SetMeasuredPowerCommand(int measuredPower) {
        this.measuredPower = measuredPower;
    }

    @Override
    public void onResponse(byte[] data) {
        ZalvaNia beacon = getBeacon();
        // With no beacon, the response is ignored.
        if (beacon != null) {
            beacon.w0(measuredPower);
        }
    }

    @Override
    public String getTitle() {
        return "设置测量功率";
    }

    @Override
    public void send() {
        sendPacket(PacketBuilder.buildByteCommand9(measuredPower));
    }

}
