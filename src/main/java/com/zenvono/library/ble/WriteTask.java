/*
 * Handles each write from a gate on the main looper. A 7- or 8-byte registration packet with a
 * matching length prefix and 0x33 as its third byte marks the gate authenticated, hides the code
 * for 1500 ms, schedules the disconnect check and sends the auth response, and only a successful
 * send arms packet assembly. Other writes are appended to the 60-byte buffer. At 60 bytes the
 * buffer is decrypted, the station and gate numbers are taken from the raw bytes, assembly is
 * reset and a ReplyErrorTask is posted.
 */
package com.zenvono.library.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.util.HexUtils;

import java.util.Arrays;
import java.util.UUID;

/**
 * 处理闸机写入的数据
 * 7或8字节为注册数据包 完成双向认证
 * 其余为31数据包 拼接满60字节后解密并应答
 */
class WriteTask implements Runnable {
    final byte[] request;
    final BluetoothDevice device;

    public WriteTask(GattCallback callback, byte[] request, BluetoothDevice device) {
        this.callback = callback;
        this.request = request;
        this.device = device;
    }

    @Override
    public void run() {
        if (BleQrAdvertiser.getGattServer(this.callback.owner) == null) {
            return;
        }
        if (request.length == 7 || request.length == 8) { // 注册数据包 前两字节为长度
            // The first two bytes are a big-endian length read through hex: 0x00 0x05 gives
            // "0005", which is 5, and 5 + 2 = 7 matches a 7-byte packet; an 8-byte packet needs
            // 0x00 0x06.
            int length = Integer.parseInt(HexUtils.bytesToHex(new byte[]{request[0], request[1]}), 16);
            if (length + 2 != request.length) { // 无效的数据
                return;
            }
            if (request[2] != (byte) 0x33) {
                return;
            }
            // Reset on every registration; only an 8-byte packet ending in 0x01 keeps the
            // connection open past the 3-second check.
            BleQrAdvertiser.setDeviceLinked(this.callback.owner,false);
            if (request.length == 8 && request[7] == (byte) 0x01) {
                // 闸机要求保持连接
                BleQrAdvertiser.setDeviceLinked(this.callback.owner,true);
            }
            BleQrAdvertiser.setConnectedDevice(this.callback.owner,device);
            BleQrAdvertiser.setAuthenticated(this.callback.owner,true);
            // 3秒后检查是否主动断开连接
            if (BleQrAdvertiser.getHandler(this.callback.owner) != null &&
                    BleQrAdvertiser.getDisconnectCheckTask(this.callback.owner) != null) {
                // After 3000 ms the owner's disconnect check cancels the connection unless
                // deviceLinked is set.
                BleQrAdvertiser.getHandler(this.callback.owner).postDelayed(BleQrAdvertiser.getDisconnectCheckTask(this.callback.owner), 3000);
            }
            // 只要有蓝牙连接校验成功，均关闭二维码显示。
            BleQrAdvertiser.getQrCodeListener(this.callback.owner).OnBlueToothQrCodeInVisible();
            // The code stays hidden for 1500 ms, then VisibleTask shows it again.
            new Handler(BleQrAdvertiser.getApplication(this.callback.owner).getMainLooper())
                    .postDelayed(new VisibleTask(this),1500);

            try {
                BluetoothGattCharacteristic character_read = BleQrAdvertiser.getGattServer(this.callback.owner)
                        .getService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB"))
                        .getCharacteristic(UUID.fromString("00002AF0-0000-1000-8000-00805F9B34FB"));
                // The response depends on the linked flag just set and on the registration bytes.
                byte[] bytes = CloudBomCard.buildAuthResponse(BleQrAdvertiser.isDeviceLinked(this.callback.owner), request);
                character_read.setValue(bytes);
                LogUtil.i("SHBle84", "蓝牙双向认证成功");
                boolean isSuccess = BleQrAdvertiser.getGattServer(this.callback.owner).notifyCharacteristicChanged(device, character_read, false);
                // Assembly starts only after the gate has received the auth response, and it
                // always starts from an empty buffer.
                if (isSuccess) {
                    BleQrAdvertiser.setReceivedLength(this.callback.owner,0);
                    BleQrAdvertiser.setReceivingPacket(this.callback.owner,true);
                    LogUtil.i("SHBle84", "发送账户认证码给闸机成功 ");
                } else {
                    LogUtil.e("SHBle84", "发送账户认证码给闸机失败");
                }
            } catch (Exception e) {
                LogUtil.e("SHBle84", "蓝牙双向认证失败:" + e.getMessage());
                // 主动断开
                BleQrAdvertiser.disconnectDevice(this.callback.owner);
            }
        } else {
            // 认证完成后 拼接31数据包
            if (BleQrAdvertiser.isReceivingPacket(this.callback.owner)) {
                int currentLength = BleQrAdvertiser.getReceivedLength(this.callback.owner);
                byte[] packetBuffer = BleQrAdvertiser.getPacketBuffer(this.callback.owner);
                // Overflow guard: 40 bytes received plus a 25-byte fragment gives 65, which is
                // more than 60, so the fragment is dropped and assembly is turned off until the
                // next registration.
                if (currentLength < 0 || currentLength + request.length > packetBuffer.length) { // 异常数据
                    LogUtil.e("SHBle84", "31数据包长度异常超过60字节" + "  长度:" + (currentLength + request.length));
                    // 重置缓冲区接收状态
                    BleQrAdvertiser.setReceivedLength(this.callback.owner,0);
                    BleQrAdvertiser.setReceivingPacket(this.callback.owner,false);
                    return;
                }
                // 复制新接收的数据到合并缓冲区中的正确位置
                System.arraycopy(request, 0, packetBuffer, currentLength, request.length);
                // 根据累计的长度更新receivedLength
                BleQrAdvertiser.addReceivedLength(this.callback.owner,request.length);
                // For example, three 20-byte fragments reach exactly 60; the first two only
                // return.
                if (BleQrAdvertiser.getReceivedLength(this.callback.owner) < 60) { // 不足60字节 等待后续数据包
                    return;
                }
                LogUtil.i("SHBle84", "31数据包已完整:" + HexUtils.bytesToHex(BleQrAdvertiser.getPacketBuffer(this.callback.owner)) + ",长度:" + BleQrAdvertiser.getPacketBuffer(this.callback.owner).length);
                byte[] decrypt_message = CloudBomCard.decrypt(BleQrAdvertiser.getPacketBuffer(this.callback.owner));
                // These two decrypted bytes become the flag and command that decide how
                // ReplyErrorTask answers.
                byte separator = decrypt_message[3];
                byte powerType = decrypt_message[4];
                // The numbers come from the raw buffer, not the decrypted message. BOM (108, which
                // is 0x6c) off maglev reads bytes 17 to 20 on entry and 25 to 28 otherwise, BOM on
                // maglev leaves the old values, and other commands read bytes 4 to 7; bytes 0x01
                // 0x2A give "012A".
                if (powerType == 108) { // BOM
                    if(!CloudBomCard.isMaglev(BleQrAdvertiser.getPacketBuffer(this.callback.owner))){
                        if(CloudBomCard.isMetroEntry(BleQrAdvertiser.getPacketBuffer(this.callback.owner))){
                            BleQrAdvertiser.setStationNo(this.callback.owner,HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 17, 19))) ;
                            BleQrAdvertiser.setGateNo(this.callback.owner, HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 19, 21)));
                        } else {
                            BleQrAdvertiser.setStationNo(this.callback.owner,HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 25, 27)));
                            BleQrAdvertiser.setGateNo(this.callback.owner,HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 27, 29)));
                        }
                    }
                } else {
                    BleQrAdvertiser.setStationNo(this.callback.owner, HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 4, 6)));
                    BleQrAdvertiser.setGateNo(this.callback.owner, HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 6, 8)));
                }
                // Taken from every completed packet, whatever the command; replyAuth uses it only
                // for maglev.
                BleQrAdvertiser.setBomStationNo(this.callback.owner, HexUtils.bytesToHex(Arrays.copyOfRange(BleQrAdvertiser.getPacketBuffer(this.callback.owner), 48, 50)));

                // 重置缓冲区接收状态
                BleQrAdvertiser.setReceivedLength(this.callback.owner,0);
                BleQrAdvertiser.setReceivingPacket(this.callback.owner,false);
                new Handler(BleQrAdvertiser.getApplication(this.callback.owner).getMainLooper())
                        .post(new ReplyErrorTask(this, separator, decrypt_message, powerType));
            }
        }
    }

    /**
     * Links the task to the GATT callback and, through it, to the owner advertiser.
     */
    final GattCallback callback;
}
