/*
 * Wraps a connected BluetoothGatt for a ZalvaNia beacon, works out which of three service layouts
 * the device exposes, and reports the commands that layout supports. The constructor runs
 * detectVersion at once, so version and characteristic reflect the services the gatt holds at that
 * moment. getFeatures reads that version, and getCharacteristic looks up any service and
 * characteristic pair directly.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BeaconGattHelper{

    public ZalvaNia beacon = null;
    public BluetoothGatt gatt;
    public Version version = Version.UNKNOWN;
    /**
     * Set only when the V3 service is found; it stays null for V1, V2 or unknown devices.
     */
    public BluetoothGattCharacteristic characteristic = null;

    public BeaconGattHelper(ZalvaNia beacon, BluetoothGatt gatt) {
        this.beacon = beacon;
        this.gatt = gatt;
        //检测蓝牙版本
        detectVersion();

    }
    public BluetoothGatt getGatt(){
        return this.gatt;
    }

    /**
     * Checks services in V1, V2, V3 order, and each hit overwrites version, so a device exposing
     * several resolves to the last one matched. With no gatt or no match, version keeps its
     * previous value, which is UNKNOWN on first run.
     */
    public final void detectVersion() {
        if(gatt == null){return;}
        if(gatt.getService(BleUuids.SERVICE_UUID) != null){
            version = Version.V1;
        }
        if(gatt.getService(BleUuids2.SERVICE_UUID) != null){
            version = Version.V2;
        }
        BluetoothGattService gattServiceV3 = gatt.getService(GattUuidV3.SERVICE_UUID);
        if(gattServiceV3 != null){// if the uuid map to service v3
            version = Version.V3;
            characteristic = gattServiceV3.getCharacteristic(GattUuidV3.CHARACTERISTIC_UUID);
        }
    }


    /**
     * 使用参数uuids查找BLE服务下面某一特征
     * @param su 服务的Uuid
     * @param cu 特征的Uuid
     * @return 返回特征
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID su, UUID cu){

        // Returns null rather than throwing when there is no gatt or the service is absent.
        if(gatt == null){
            return null;
        }
        BluetoothGattService service = gatt.getService(su);
        if(service == null){
            return null;
        }

        return  service.getCharacteristic(cu);
    }

    /**
     * 获取蓝牙的版本信息
     * @return 返回蓝牙的版本
     */
    public Version getVersion() {

        return version;
    }

    /**
     * 获取蓝牙功能
     * @return 返回蓝牙功能指令
     */
    public List<BleCommand> getFeatures() {
        // V1 and V2 yield an empty list; only V3 adds a single BeaconCommand2 with value -1.
        List<BleCommand> commands = new ArrayList<>();
        if(getVersion() == Version.V1) {
        }else if(getVersion() == Version.V2) {
        }else if(getVersion() == Version.V3){
            BeaconCommand2 beaconNotifyCommand = new BeaconCommand2();
            beaconNotifyCommand.setValue(-1);
            commands.add(beaconNotifyCommand);
        }
        return commands;
    }
}
