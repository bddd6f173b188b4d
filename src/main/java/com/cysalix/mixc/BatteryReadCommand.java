package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**
 * 读取电量
 */
public class BatteryReadCommand extends BleCommand{

    @Override
    public String getName(){
        return "获取电量";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.BATTERY_SERVICE, BleUuids.BATTERY_LEVEL);
    }

    @Override
    public void execute() {
        read();
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        // A failed read or a missing value is not parsed; the listener is still notified.
        byte[] data = characteristic.getValue();
        if (status != BluetoothGatt.GATT_SUCCESS || data == null || data.length == 0){
            if (listener != null){
                listener.onComplete(this);
            }
            return true;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int value = 0;
        // One byte is read as 0–255. Otherwise the first two bytes are read big-endian as 0–65535,
        // so 0x01 0x02 gives 258.
        if(buffer.capacity() == 1){
            value = buffer.get() & 0xFF;
        }else{
            value = buffer.getShort(0) & 0xFFFF;
        }
        System.out.println("battery: " + value);
        ZalvaNia beacon = getBeacon();
        if ( beacon != null){
            beacon.g0(value);
        }
        if (listener != null){
            listener.onComplete(this);
        }
        return true;
    }
}
