/*
 * Finishes a gate exchange on the main looper after WriteTask has decrypted a full 60-byte packet.
 * flag is decrypted byte 3, command is decrypted byte 4, and reply is the whole decrypted message.
 * When flag equals ByteFlags.defaultFlag, reply goes back to the gate as a notification and the
 * code is checked again. When flag is 0 and command is 0x6a, 0x6b or 0x6c, replyAuth completes the
 * exchange, and other combinations do nothing.
 */
package com.zenvono.library.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.util.ByteFlags;
import com.zenvono.library.util.HexUtils;

import java.util.UUID;

/**
 * 根据解密后的31数据包应答闸机
 */
class ReplyErrorTask implements Runnable {
    final byte flag;
    final byte[] reply;
    final byte command;

    public ReplyErrorTask(WriteTask writeTask, byte flag, byte[] reply, byte command) {
        this.writeTask = writeTask;
        this.flag = flag;
        this.reply = reply;
        this.command = command;
    }

    @Override
    public void run() {
        // A null server means stop or Bluetooth-off has already run, so there is nothing to reply
        // on.
        if (BleQrAdvertiser.getGattServer(this.writeTask.callback.owner) == null) {
            return;
        }
        if (flag == ByteFlags.defaultFlag) {
            BluetoothGattCharacteristic characteristic = BleQrAdvertiser.getGattServer(this.writeTask.callback.owner)
                    .getService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB"))
                    .getCharacteristic(UUID.fromString("00002AF0-0000-1000-8000-00805F9B34FB"));

            characteristic.setValue(reply);
            LogUtil.i("SHBle84", "发送错误32应答码数据:" + HexUtils.bytesToHex(reply));
            boolean isSuccess = BleQrAdvertiser.getGattServer(this.writeTask.callback.owner).notifyCharacteristicChanged(this.writeTask.device, characteristic, false);
            if (isSuccess) {
                LogUtil.i("SHBle84", "发送错误32成功");
            } else {
                LogUtil.e("SHBle84", "发送错误32失败");
            }

            // After an error reply the code is checked again, which asks for a new one if it has
            // expired.
            BleQrAdvertiser.checkQrCodeAuto(this.writeTask.callback.owner);
        }

        if (flag == 0) {
            if (command == 0x6a) {
                // WriteTask has set receivedLength to 0, but the buffer bytes stay until new
                // fragments overwrite them, so replyAuth still gets the assembled raw packet.
                BleQrAdvertiser.replyAuth(this.writeTask.callback.owner, this.writeTask.device, BleQrAdvertiser.getPacketBuffer(this.writeTask.callback.owner), reply, (byte) 0x6a);
            } else if (command == 0x6b) {
                BleQrAdvertiser.replyAuth(this.writeTask.callback.owner, this.writeTask.device, BleQrAdvertiser.getPacketBuffer(this.writeTask.callback.owner), reply, (byte) 0x6b);
            } else if (command == 0x6c) { // BOM
                BleQrAdvertiser.replyAuth(this.writeTask.callback.owner, this.writeTask.device, BleQrAdvertiser.getPacketBuffer(this.writeTask.callback.owner), reply, (byte) 0x6c);
            }
        }
    }

    /**
     * Gives access to the gate device and, through its callback, to the owner.
     */
    final WriteTask writeTask;
}
