/*
 * Sends a beacon's mode, powers, timing, count and up to four bytes of user data as one 20-byte
 * packet to the characteristic found by two UUIDs. When the device reports a change on that
 * characteristic, the command stops its timeout, copies the constructor values into the current
 * beacon object and tells its listener it has finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BeaconParamsWriteCommand extends BleCommand {
    /**
     * Raw mode value, written as a short and later split into flag fields by AccessFlagsCodec.
     */
    public final int mode;
    public final int txPower;
    public final int broadcastPower;
    public final int interval;
    public final int duration;
    public final int delay;
    public final int count;
    public final byte[] userData;

    public BeaconParamsWriteCommand(int mode, int txPower, int broadcastPower, int interval, int broadcastTime, int delay, int broadcastNumber, byte[] userData) {
        this.mode = mode;
        this.txPower = txPower;
        this.broadcastPower = broadcastPower;
        this.interval = interval;
        this.duration = broadcastTime;
        this.delay = delay;
        this.count = broadcastNumber;
        this.userData = userData;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.uuidOne, BleUuids2.uuidSix);
    }

    @Override
    public void execute() {
        // Layout, big-endian by ByteBuffer default: mode 0-1, txPower 2, broadcastPower 3,
        // interval 4-5, duration 6-7, delay 8-9, count 10-11, user data from 14, with bytes 12-13
        // and unused bytes left zero. Values are cut to 16 or 8 bits, so interval 1000 becomes
        // 0x03 0xE8.
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.putShort(0, (short) mode);
        buffer.put(2, (byte) txPower);
        buffer.put(3, (byte) broadcastPower);
        buffer.putShort(4, (short) interval);
        buffer.putShort(6, (short) duration);
        buffer.putShort(8, (short) delay);
        buffer.putShort(10, (short) count);
        if (userData != null) {
            // at most 4 bytes of user data, starting at offset 14
            int len = userData.length <= 4 ? userData.length : 4;
            ((Buffer) buffer).position(14);
            buffer.put(userData, 0, len);
        }
        // The whole 20-byte array is sent, including trailing zeros.
        write(buffer.array());
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.w0(broadcastPower);
            // Only txPower is converted before it is stored; the other values are stored as given.
            beacon.I0(PowerUtil.convertTxPower(txPower));
            beacon.X(interval);
            beacon.h0(duration);
            beacon.H0(delay);
            beacon.r0(count);
            beacon.L0(userData);
            AccessFlagsCodec.AccessFlags flags = AccessFlagsCodec.decodeFlags(mode);
            beacon.m0(flags.isPublic);
            beacon.f0(flags.isFinal);
            beacon.Y(flags.kind);
            beacon.C0(flags.highByte);
            beacon.D0(flags.lowByte);
        }
        // Copied to a local so the null check and the call use the same reference.
        BleCommandListener listener = this.listener;
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "设置设备模式_功率_间隔_用户广播数据";
    }
}
