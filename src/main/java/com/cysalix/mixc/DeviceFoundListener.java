/*
 * Single-method callback that receives an ExtendedBluetoothDevice, so a lambda can implement it.
 */
package com.cysalix.mixc;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public interface DeviceFoundListener {
  void onDeviceFound(ExtendedBluetoothDevice device);
}
