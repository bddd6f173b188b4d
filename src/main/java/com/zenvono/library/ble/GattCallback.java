/*
 * Handles events from BleQrAdvertiser's GATT server. It resets the authenticated and receiving
 * flags on disconnect, and after the service is added it either starts the advertise timer or
 * rebuilds the server when duplicate services appear. It answers reads with the characteristic's
 * stored value, and hands every write to a WriteTask on the main looper. All owner state is
 * reached through BleQrAdvertiser's static accessors.
 */
package com.zenvono.library.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.util.HexUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class GattCallback extends BluetoothGattServerCallback {

    /**
     * Every task made from this callback reaches the advertiser through this reference.
     */
    final BleQrAdvertiser owner;

    public GattCallback(BleQrAdvertiser owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        super.onConnectionStateChange(device, status, newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            LogUtil.i("SHBle84",
                    "有设备成功连接本机 " +
                            "设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            LogUtil.i("SHBle84",
                    "与设备的连接已断开 " +
                            "设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
            // 重置校验位
            BleQrAdvertiser.setAuthenticated(this.owner,false) ;
            // With authenticated false, RestartTask and RefreshTask run again; with
            // receivingPacket false, WriteTask ignores later fragments until the next
            // registration.
            BleQrAdvertiser.setReceivingPacket(this.owner,false) ;
        }
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        super.onServiceAdded(status, service);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil.i("SHBle84",
                    "广播服务添加成功 " + service.getUuid().toString()
                            + " status:" + (status == BluetoothGatt.GATT_SUCCESS ? "success" : "fail")
                            + " service个数:" + BleQrAdvertiser.getGattServer(this.owner).getServices().size());
            // Counts services with the QR service UUID; more than one closes the server, clears
            // the field and reruns checkDeviceSupport to build it again, and exactly one starts
            // the advertise timer.
            int bleCount = 0;
            List<BluetoothGattService> bluetoothGattServiceList = BleQrAdvertiser.getGattServer(this.owner).getServices();
            for (BluetoothGattService temp : bluetoothGattServiceList) {
                if (temp.getUuid().equals(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB"))) {
                    bleCount += 1;
                }
            }
            if (bleCount > 1) {
                LogUtil.e("SHBle84", "诡异的问题：存在" + bleCount + "个相同的服务");
                BleQrAdvertiser.getGattServer(this.owner).clearServices();
                BleQrAdvertiser.getGattServer(this.owner).close();
                BleQrAdvertiser.setGattServer(this.owner,null) ;
                BleQrAdvertiser.checkDeviceSupport(this.owner);
            } else {
                BleQrAdvertiser.startAdvertiseTimer(this.owner);
            }
        } else {
            // A failed service add reports state 7, and advertising does not start.
            LogUtil.i("SHBle84", "广播服务添加失败");
            BleQrAdvertiser.getBlueToothListener(this.owner).OnBlueToothAdvertiseStateChange(7);
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId,
                                            int offset, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
        // Every read succeeds and returns the characteristic's current value from the requested offset.
        byte[] value = characteristic.getValue();
        // For example, a 20-byte value read at offset 8 returns bytes 8 to 19; an offset past the
        // end returns an empty array, and a null value is passed on as null.
        if (value != null && offset > 0) {
            value = Arrays.copyOfRange(value, Math.min(offset, value.length), value.length);
        }
        BleQrAdvertiser.getGattServer(this.owner).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
        LogUtil.e("SHBle84", "闸机发过来的数据: " + HexUtils.bytesToHex(value));
        // Moving the work to the main looper means WriteTask, ReplyErrorTask and replyAuth all
        // change the owner's state on the same thread.
        new Handler(BleQrAdvertiser.getApplication(this.owner).getMainLooper())
                .post(new WriteTask(this, value, device));
    }

}
