/*
 * A beacon command that asks the device for its auto-reconnect setting and stores the mode byte
 * from the reply on the current beacon object.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

/**
 * 查询自动重连命令
 */
public class BeaconReconnectTask extends BeaconCommand {

    @Override
    public void startTask() {
        byte[] packet = PacketBuilder.queryAutoReconnect();
        writePacket(packet);
    }


    @Override
    public String getTaskName() {
        return "查询自动重连";
    }

    @Override
    public void onBeaconData(byte[] buffer) {
        // The mode is read from byte index 4, so the reply must hold at least five bytes.
        byte mode = buffer[4];

        //保存模式到beacon连接
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.T = mode;
        }
    }
    @Override
    public void onConnectResult(BeaconGattHelper beaconGattHelper) {
        ZalvaNia beacon = getBeacon();
        // Normal connect handling continues only when a beacon exists and its check with bit 10
        // (value 1024) passes; otherwise message 3 is posted to the handler.
        if (beacon != null && beacon.V(1<<10)) {
            super.onConnectResult(beaconGattHelper);
        } else {
            handler.sendMessage(handler.obtainMessage(3));
        }
    }
}
