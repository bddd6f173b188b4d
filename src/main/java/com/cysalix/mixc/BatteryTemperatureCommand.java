/*
 * Sends a fixed command packet and reads the reply's third and fourth bytes as unsigned
 * temperature and battery values, which it logs and hands to the current beacon through G0 and g0.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BatteryTemperatureCommand extends BeaconCommand {

    @Override
    public void sendCommand() {
        write(PacketBuilder.buildCommand2());
    }

    /**
     * 解析命令响应信息
     */
    @Override
    public void onResponse(byte[] response) {
        // Skips the first two reply bytes, so a reply needs at least four bytes for both reads to
        // succeed.
        ByteBuffer buffer = ByteBuffer.wrap(response, 2, response.length - 2);
        //一个字节，无符号
        int temperature = buffer.get() & 0x00FF;
        //一个字节，无符号
        int battery = buffer.get() & 0x00FF;
        log("battery:" + battery + ", temperature:" + temperature);
        ZalvaNia beacon = getBeacon();
        if(beacon != null) {
            // For r() 2306 with q() 1, the battery value is scaled by 1.25 and truncated, so 80
            // becomes 100 and 75 becomes 93.
            if(beacon.r() == 2306 && beacon.q() == 1) {
                //电量放大1.25倍
                battery = (int) (battery * 1.25);
            }
            beacon.g0(battery);
            beacon.G0(temperature);
        }
    }

    @Override
    public String getName() {
        return "获取温度电量";
    }



}
