/*
 * Turns raw BLE advertisement bytes into a Beacon holding major, minor, uuid, txPower, the scan's
 * rssi and the sender's address and name. fromScanData looks at a few start offsets for the marker
 * it treats as iBeacon and reads fixed fields after it. Two other four-byte patterns instead yield
 * a beacon with fixed zero values. The construction time lets callers age entries out, and getKey
 * caches a "major,minor" identity string.
 */
package com.jaldevex.android.amazinglocator.util;

import android.bluetooth.BluetoothDevice;

import java.util.Locale;

public class Beacon {
    public double x;
    public double y;

    public int rssi;
    public int major;
    public int minor;
    public int battery;
    public int txPower;

    public String uuid;
    public String address;
    public String name;

    /**
     * Set once when the object is built; BeaconUtil compares it with the current time to drop
     * stale sightings.
     */
    public long createdTimestamp = System.currentTimeMillis();
    public long updatedTimestamp = createdTimestamp;

    private String mKey;

    public Beacon() {
    }

    /**
     * Shifts away the low 12 bits and multiplies by ten, e.g. 0x5123 gives 5 * 10 = 50.
     */
    public static int getBattery(int data) {
        return (data >> 12) * 10;
    }

    /**
     * Keeps only the low 12 bits, e.g. 0x5123 gives 0x123 = 291.
     */
    public static int getMajor(int data) {
        int state = 0xfff;
        return data & state;
    }

    /**
     * Null or empty input gives null; otherwise each byte becomes two lowercase, zero-padded hex
     * digits, e.g. {0x0a, 0xff} gives "0aff".
     */
    public static String bytesToHexString(byte[] data) {
        StringBuilder builder = new StringBuilder("");

        if (data == null || data.length <= 0) {
            return null;
        }

        for (int i = 0; i < data.length; ++i) {
            int value = data[i] & 0xff;
            String hexstr = Integer.toHexString(value);
            if (hexstr.length() < 2) {
                builder.append(0);
            }
            builder.append(hexstr);
        }

        return builder.toString();
    }

    public static Beacon fromScanData(final BluetoothDevice device, final int rssi, byte[] data) {
        if (data == null) {
            return null;
        }
        int startByte;
        boolean flag = false;
        // Tries start offsets 2 to 5, stopping early once startByte + 3 would run past the array;
        // the first matching pattern wins.
        for (startByte = 2; startByte <= 5 && startByte + 3 < data.length; ++startByte) {
            if (((data[startByte + 2] & 0xff) == 0x02) && ((data[startByte + 3] & 0xff) == 0x15)) {
                // yes! This is an iBeacon
                flag = true;
                break;
            } else if (((data[startByte] & 0xff) == 0x2d) && ((data[startByte + 1] & 0xff) == 0x24) && ((data[startByte + 2] & 0xff) == 0xbf) && ((data[startByte + 3] & 0xff) == 0x16)) {
                Beacon mBeacon = new Beacon();
                mBeacon.major = 0;
                mBeacon.minor = 0;
                mBeacon.uuid = "00000000-0000-0000-0000-000000000000";
                mBeacon.txPower = -55;
                return mBeacon;
            } else if (((data[startByte] & 0xff) == 0xad) && ((data[startByte + 1] & 0xff) == 0x77) && ((data[startByte + 2] & 0xff) == 0x00) && ((data[startByte + 3] & 0xff) == 0xc6)) {
                Beacon mBeacon = new Beacon();
                mBeacon.major = 0;
                mBeacon.minor = 0;
                mBeacon.uuid = "00000000-0000-0000-0000-000000000000";
                mBeacon.txPower = -55;
                return mBeacon;
            }
        }

        // Rejects the record when no marker was found or it is too short to hold the byte at
        // startByte + 24, the last one read below.
        if (!flag || startByte + 24 >= data.length) {
            return null;
        }

        Beacon mBeacon = new Beacon();
        // Big-endian 16-bit values: bytes 0x01, 0x02 give 1 * 256 + 2 = 258. With startByte 2, the
        // uuid spans bytes 6 to 21, major 22 to 23, minor 24 to 25.
        mBeacon.major = ((data[startByte + 20] & 0xff) * 0x100) + (data[startByte + 21] & 0xff);
        mBeacon.minor = ((data[startByte + 22] & 0xff) * 0x100) + (data[startByte + 23] & 0xff);
        // The cast keeps the byte signed, so 0xC5 becomes -59.
        mBeacon.txPower = (int) data[startByte + 24];
        mBeacon.rssi = rssi;

        byte[] dst = new byte[16];
        System.arraycopy(data, startByte + 4, dst, 0, 16);

        String uuidStr = bytesToHexString(dst);
        // Splits the 32 hex digits into groups of 8-4-4-4-12.
        mBeacon.uuid = uuidStr.substring(0, 8) + "-" + uuidStr.substring(8, 12) + "-" + uuidStr.substring(12, 16) + "-" + uuidStr.substring(16, 20) + "-" + uuidStr.substring(20, 32);

        if (device != null) {
            mBeacon.address = device.getAddress();
            mBeacon.name = device.getName();
        }

        return mBeacon;
    }

    public String getKey() {
        // Built on the first call and cached, so later changes to major or minor are not
        // reflected.
        if (mKey == null || mKey.isEmpty()) {
            mKey = String.format(Locale.getDefault(), "%d,%d", major, minor);
        }
        return mKey;
    }
}
