/*
 * Command holding a major and a minor value: executing it sends both in one packet built by
 * PacketBuilder, and onWrite then copies them onto the beacon object.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class MajorMinorCommand extends BeaconCommand {
    public final int major;
    public final int minor;

    public MajorMinorCommand(int i, int i2) {
        this.major = i;
        this.minor = i2;
    }

    @Override
    public void execute() {
        send(PacketBuilder.buildShortPairCommand7(this.major, this.minor));
    }

    @Override
    public void onWrite(byte[] packet) {
        // Without a beacon nothing is updated.
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.t0(major);
            beacon.y0(minor);
        }
    }

    @Override
    public String getDescription() {
        return "设置Major_Minor";
    }
}
