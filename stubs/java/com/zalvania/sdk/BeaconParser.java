// Stand-in for the BRT beacon SDK's beacon parser (no Maven Central package serves the SDK).
package com.zalvania.sdk;

import android.bluetooth.BluetoothDevice;

/** Beacon helpers: reading an iBeacon advertisement, and its distance. */
public final class BeaconParser {
    private BeaconParser() {
    }

    /** The iBeacon (Apple's layout: 0x4C00 0x02 0x15, uuid, major, minor, power) in an advertisement, or null. */
    public static ZalvaNia parseStandard(BluetoothDevice device, int rssi, byte[] record) {
        for (int i = 0; record != null && i + 25 <= record.length; i++) {
            if ((record[i] & 0xFF) == 0x4C && record[i + 1] == 0x00 && record[i + 2] == 0x02 && record[i + 3] == 0x15) {
                return read(record, i + 4, rssi);
            }
        }
        return null;
    }

    /** The same layout under any maker's id (0x02 0x15 after the maker's two bytes), or null. */
    public static ZalvaNia parseAlternate(BluetoothDevice device, int rssi, byte[] record) {
        for (int i = 0; record != null && i + 25 <= record.length; i++) {
            if ((record[i + 1] & 0xFF) == 0xFF && record[i + 4] == 0x02 && record[i + 5] == 0x15 && i + 27 <= record.length) {
                return read(record, i + 6, rssi);
            }
        }
        return null;
    }

    private static ZalvaNia read(byte[] record, int at, int rssi) {
        StringBuilder uuid = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            uuid.append(String.format("%02X", record[at + i]));
            if (i == 3 || i == 5 || i == 7 || i == 9) uuid.append('-');
        }
        int major = ((record[at + 16] & 0xFF) << 8) | (record[at + 17] & 0xFF);
        int minor = ((record[at + 18] & 0xFF) << 8) | (record[at + 19] & 0xFF);
        return new ZalvaNia(uuid.toString(), major, minor, rssi, record[at + 20]);
    }

    /** The parser keeps nothing between scans. */
    public static void reset() {
    }

    /** Estimated distance in metres from the rssi and the measured power at 1 m (iBeacon path-loss model). */
    public static double calculateAccuracy(ZalvaNia beacon) {
        int rssi = beacon.getRssi();
        int txPower = beacon.getMeasuredPower();
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
