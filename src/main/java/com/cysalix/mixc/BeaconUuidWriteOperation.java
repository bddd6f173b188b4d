/*
 * Writes the UUID, Major and Minor to a beacon as one 20-byte GATT value. execute builds the
 * payload and writes it, or reports an error when the UUID can't be converted to 16 bytes.
 * Completion is handled in onCharacteristicChanged, which stores the three values on the beacon
 * and notifies the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Hex;

public class BeaconUuidWriteOperation extends BleCommand{
    /**
     * Kept as given so that the change callback can store the same values on the beacon after the
     * write.
     */
    public final String uuid;
    public final int major;
    public final int minor;

    public BeaconUuidWriteOperation(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int value) {
        // Success is signalled by the characteristic-changed callback, not by a read, and the
        // stored values are the ones this command sent.
        cancelTimeout();
        System.out.println("设置UUID成功:" + uuid);
        System.out.println("设置Major成功:" + major);
        System.out.println("设置Minor成功:" + minor);

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.M0(uuid);
            beacon.t0(major);
            beacon.y0(minor);
        }
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "设置设备UUID_Major_Minor";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.SERVICE, BleUuids2.UUID_MAJOR_MINOR);
    }

    @Override
    public void execute() {
        // Layout: bytes 0-15 hold the UUID, 16-17 the Major and 18-19 the Minor;
        // ByteBuffer.allocate starts zero-filled.
        ByteBuffer buffer = ByteBuffer.allocate(20);

        try {
            // Dashes are removed before hex decoding. If decoding fails or the length is not 16,
            // nothing is written and the listener gets an error (code 0).
            byte[] uuidBytes = Hex.decodeHex(uuid.replace("-", "").toCharArray());
            if (uuidBytes.length != 16) {
                throw new IllegalArgumentException("UUID length " + uuidBytes.length);
            }
            buffer.put(uuidBytes);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(this, 0, getName() + " UUID无效: " + uuid);
            }
            clearCallbacks();
            return;
        }

        // The cast keeps the low 16 bits: 65535 becomes (short)-1, which is written as FF FF, so
        // the full unsigned range fits.
        short major = (short) this.major;
        short minor = (short) this.minor;
        // Absolute-index puts write at fixed offsets whatever position the buffer has reached, and
        // big-endian byte order applies.
        buffer.putShort(16, major);
        buffer.putShort(18, minor);
        write(buffer.array());
    }
}
