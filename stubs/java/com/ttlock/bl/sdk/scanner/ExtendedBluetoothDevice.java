// Stand-in for the TTLock SDK's scanned lock device (no Maven Central package serves the SDK).
package com.ttlock.bl.sdk.scanner;

/** A scanned lock, known by its MAC address. */
public class ExtendedBluetoothDevice {
    private final String address;

    public ExtendedBluetoothDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
