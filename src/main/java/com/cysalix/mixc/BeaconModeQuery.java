/*
 * Asks the beacon for its device mode and applies the reply. execute sends command 12.
 * handleResponse reads a 16-bit mode from the reply and decodes it with one of two flag decoders,
 * chosen by a check on the current beacon. It prints each decoded flag and, when a beacon is
 * present, writes the flags and the mode's high and low bytes into it.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BeaconModeQuery extends BeaconCommand{

    @Override
    public void handleResponse(byte[] data) {
        // 真正的数据从data[2]开始
        ByteBuffer buf = ByteBuffer.wrap(data, 2, data.length - 2);
        // ByteBuffer reads big-endian by default, so data[2] is the high byte; the mask turns the
        // signed short into 0 to 65535, e.g. bytes 0x80 0x01 give 32769. Replies shorter than four
        // bytes make wrap or getShort throw.
        int mode = buf.getShort() & 0xFFFF;
        System.out.println(String.format("%x", mode));

        ZalvaNia beacon = getBeacon();
        AccessFlagsCodec.AccessFlags accessFlags;
        // With no beacon the legacy decoder is used, and the fields are only printed, never
        // stored.
        if (beacon != null && beacon.V(2048)) {
            accessFlags = AccessFlagsCodec.decodeBasicFlags(mode);
        } else {
            accessFlags = AccessFlagsCodec.decodeLegacyFlags(mode);
        }
        System.out.println("部署模式:" + accessFlags.isPublic);
        System.out.println("自动休眠:" + accessFlags.isFinal);
        System.out.println("广播模式:" + accessFlags.kind);
        System.out.println("CH37关闭:" + accessFlags.isSynthetic);
        System.out.println("CH38关闭:" + accessFlags.isBridge);
        System.out.println("CH39关闭:" + accessFlags.isVarargs);

        if (beacon != null) {
            beacon.m0(accessFlags.isPublic);
            beacon.f0(accessFlags.isFinal);
            beacon.Y(accessFlags.kind);
            beacon.j0(accessFlags.isSynthetic);
            beacon.k0(accessFlags.isBridge);
            beacon.l0(accessFlags.isVarargs);
            beacon.C0(accessFlags.highByte);
            beacon.D0(accessFlags.lowByte);
        }
    }

    @Override
    public void execute() {
        byte[] command = PacketBuilder.buildCommand12();
        sendCommand(command);
    }

    @Override
    public String getName() {
        return "获取设备模式";
    }
}
