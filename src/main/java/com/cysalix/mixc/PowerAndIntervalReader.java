/*
 * Handles the reply to a GATT read that execute starts. The reply is decoded from at least 18
 * big-endian bytes into a flag word, two signed power bytes, five unsigned 16-bit values and four
 * user-data bytes. The flag word is split by AccessFlagsCodec, and every value is printed. The
 * values are copied onto the device object from getBeacon if there is one, and then the listener
 * is told the command finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Hex;

public class PowerAndIntervalReader extends BleCommand {
    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The reply has arrived, so the pending timeout is cancelled before any parsing.
        cancelTimeout();
        // When there is no value to parse, the method returns true without decoding or setting
        // anything.
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }
        // 解包管理标志位
        ByteBuffer buffer = ByteBuffer.wrap(characteristic.getValue());
        // The & 0xFFFF mask turns the signed short into 0..65535; e.g. bytes FF FE give 65534, not
        // -2.
        int flagN = buffer.getShort(0) & 0xFFFF;
        // Power bytes stay signed, so a byte 0xF8 reads as -8.
        byte flagP = buffer.get(2);
        byte flagQ = buffer.get(3);
        int flagR = buffer.getShort(4) & 0xFFFF;
        int flagS = buffer.getShort(6) & 0xFFFF;
        int flagT = buffer.getShort(8) & 0xFFFF;
        int flagU = buffer.getShort(10) & 0xFFFF;
        int flagV = buffer.getShort(12) & 0xFFFF;
        byte[] userData = new byte[4];
        // Absolute getShort/get calls do not move the position, so it is set here before the
        // relative get copies bytes 14 to 17.
        buffer.position(14);
        buffer.get(userData, 0, 4);

        // 解析标志位
        AccessFlagsCodec.AccessFlags accessFlags = AccessFlagsCodec.decodeFlags(flagN);

        System.out.println("读取PowerAndInterval完成!");

        System.out.println("部署模式:" + accessFlags.isPublic);

        System.out.println("自动休眠:" + accessFlags.isFinal);

        System.out.println("广播模式:" + accessFlags.kind);

        System.out.println("CH37关闭:" + accessFlags.isSynthetic);

        System.out.println("CH38关闭:" + accessFlags.isBridge);

        System.out.println("CH39关闭:" + accessFlags.isVarargs);

        System.out.println("[发射功率]tx_power:" + flagP);

        System.out.println("[测试功率]ms_power:" + flagQ);

        System.out.println("[发射间隔]adv_interval:" + flagR);

        System.out.println("[电量间隔]bat_interval:" + flagS);

        System.out.println("[温度间隔]temp_interval:" + flagT);

        System.out.println("[光感间隔]llux_interval:" + flagU);

        System.out.println("[未知]unknown:" + flagV);

        System.out.println("[用户数据]userData:" + String.valueOf(Hex.encodeHex(userData)));

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.m0(accessFlags.isPublic);
            beacon.f0(accessFlags.isFinal);
            beacon.Y(accessFlags.kind);
            // The signed byte is widened to int with its sign kept before PowerUtil converts it.
            int d2 = flagP;
            beacon.I0(PowerUtil.convertPower(d2));
            beacon.w0(flagQ);
            beacon.X(flagR);
            beacon.h0(flagS);
            beacon.H0(flagT);
            beacon.r0(flagU);
            beacon.j0(accessFlags.isSynthetic);
            beacon.k0(accessFlags.isBridge);
            beacon.l0(accessFlags.isVarargs);
            beacon.C0(accessFlags.highByte);
            beacon.D0(accessFlags.lowByte);
            beacon.L0(userData);
        }
        // The listener is notified whether or not a device object was found.
        if (listener != null) {listener.onFinished(this);}
        return true;
    }

    @Override
    public String getName() {
        return "获取设备模式_功率_间隔_用户广播数据";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.uuidOne, BleUuids2.uuidSix);
    }

    @Override
    public void execute() {
        read();
    }
}
