/*
 * Reads the measured-power characteristic from a BLE device and stores it on the beacon object.
 * execute issues the read. The callback cancels the timeout, returns early when
 * finishedWithoutValue says so, and otherwise passes the first byte to w0 and notifies the
 * listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class PowerLevelReadTask
  extends BleCommand
{
  @Override
  public BluetoothGattCharacteristic getCharacteristic()
  {
    return BleCharacteristics.find(BleUuids.SERVICE, BleUuids.MEASURED_POWER);
  }
  
  @Override
  public String getName()
  {
    return "获取测量功率";
  }
  
  @Override
  public void execute()
  {
    read();
  }
  
  @Override
  public boolean onCharacteristicRead(BluetoothGatt paramBluetoothGatt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic, int paramInt)
  {
    cancelTimeout();
    if (finishedWithoutValue(paramBluetoothGattCharacteristic, paramInt)) {
      return true;
    }
    
    // get(0) yields a signed byte widened to int, so a raw 0xC5 gives -59.
    int i = ByteBuffer.wrap(paramBluetoothGattCharacteristic.getValue()).get(0);
    System.out.println("[测量功率]ms_power:" + i);
    ZalvaNia beacon = getBeacon();
    if (beacon != null) {
      beacon.w0((byte)i);
    }
    if (listener != null) {
      listener.onFinished(this);
    }
    return true;
  }
}
