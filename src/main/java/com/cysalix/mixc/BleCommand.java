/*
 * Models one GATT characteristic operation with its own timeout, busy retry and completion
 * reporting. A caller sets the listener and beacon, then calls attachGattAndStart, which arms the
 * timeout and runs the subclass's execute. The write and read helpers issue requests against the
 * gatt from the provider and the characteristic from getCharacteristic. Problems become messages
 * on a per-command Handler bound to one shared background thread: a missing gatt or characteristic
 * finishes the command, a refused request reruns execute 500 ms later, and the timeout reports an
 * error and detaches the listener. The four GATT callback hooks return false here and are meant
 * for subclasses to override.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.zalvania.sdk.ZalvaNia;

import org.apache.commons.codec.binary.Hex;

/**
 * 定义一个蓝牙命令, 通过gatt进行特征值读写
 */
public abstract class BleCommand {

    /**
     * A command reports exactly one of these: onFinished through finish(), or onError through
     * onTimeout() with error code 1 (or code 0 when the command itself fails).
     */
    public interface BleCommandListener {

        void onFinished(BleCommand command);

        void onError(BleCommand self, int errorCode, String errorMessage);

    }

    /**
     * clearCallbacks sets this to null, so after a timeout any later finish or
     * finishedWithoutValue call reports nothing.
     */
    public BleCommandListener listener;
    public ZalvaNia beacon;
    public int code;
    public byte[] data;
    public Bundle extras;
    /**
     * When true, the handler drops every message, including the timeout, so neither retries nor
     * the timeout error happen; it is public and only read in this class.
     */
    public boolean cancelled = false;

    // 提供BluetoothGatt
    public BeaconGattHelper gattProvider = null;

    /**
     * scheduleTimeout reads this once when the command starts; zero or a negative value disables
     * the timeout, and changing it after attachGattAndStart does not move the message already
     * scheduled.
     */
    public long timeoutMillis = 10_000;    // 超时时间

    public ZalvaNia getBeacon() {
        return beacon;
    }

    public abstract BluetoothGattCharacteristic getCharacteristic();

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setBeacon(ZalvaNia beacon) {
        this.beacon = beacon;
    }

    public void setListener(BleCommandListener listener) {
        this.listener = listener;
    }

    // 绑定gatt后开始超时计时并执行命令
    public void attachGattAndStart(BeaconGattHelper provider) {
        // The provider is stored before execute runs because write and read fetch the gatt from
        // it; the timeout is armed first so that it also bounds every busy retry that execute
        // triggers.
        this.gattProvider = provider;
        scheduleTimeout();
        execute();
    }

    // gatt具体执行逻辑
    public abstract void execute();

    public void log(String msg) {
        Log.d("BleCommand", msg);
    }

    public void write(byte[] data) {
        log("write: " + String.valueOf(Hex.encodeHex(data)).toUpperCase());
        this.data = data;
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic chars = getCharacteristic();
        // A missing connection or characteristic is treated as an unsupported command: message 3
        // finishes the command on the handler thread instead of failing it.
        if (gatt == null || chars == null) {
            handler.sendMessage(handler.obtainMessage(3));
            return;
        }
        chars.setValue(data);
        // false means the request was not queued; message 2 reruns the whole execute after 500 ms,
        // not just this write, and retries go on until the timeout clears all messages. With the
        // default 10,000 ms that allows roughly twenty attempts.
        if (!gatt.writeCharacteristic(chars)) {
            handler.sendMessageDelayed(handler.obtainMessage(2), 500);
        }
    }

    /**
     * Each default hook returns false; a subclass overrides the ones its operation needs.
     */
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic chars, int status) {
        return false;
    }

    /**
     * True for a read that failed or brought no value: nothing is to be parsed, and the listener is
     * told the command finished.
     */
    protected boolean finishedWithoutValue(BluetoothGattCharacteristic chars, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && chars.getValue() != null) {
            return false;
        }
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    public boolean onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic chars) {
        return false;
    }

    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic chars, int status) {
        return false;
    }

    public boolean onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor desc, int status) {
        return false;
    }


    public int getCode() {
        return code;
    }

    public Bundle getExtras() {
        return extras;
    }

    public BleCommand self() {
        return this;
    }

    public String getName() {
        return "BleCommand";
    }

    public static final HandlerThread handlerThread;

    static {
        // One background thread, started when the class loads, is shared by every command, so
        // message handling for different commands never runs concurrently.
        handlerThread = new HandlerThread("Command Handler Thread", Process.THREAD_PRIORITY_FOREGROUND);
        handlerThread.start();
    }

    /**
     * Each command gets its own Handler on that shared looper, so removeMessages and
     * removeCallbacksAndMessages on it touch only this command's messages.
     */
    public Handler handler = new Handler(handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (cancelled) {
                return;
            }
            // Any other what value matches no case and is ignored.
            switch (msg.what) {
                case 1: //超时了
                    log("命令超时,中止!");
                    onTimeout();
                    break;
                case 2: // 设备繁忙
                    log("设备繁忙,重新操作!");
                    // On a retry, execute runs on the handler thread, not on the thread that first
                    // started the command.
                    execute();  // 重新执行
                    break;
                case 3: // 不支持当前命令
                    log("不支持当前命令!");
                    // finish cancels the timeout, so an unsupported command reports onFinished
                    // rather than an error.
                    finish();
                    break;
            }
        }
    };

    public void scheduleTimeout() {
        if (timeoutMillis <= 0) {
            return;
        }
        handler.sendMessageDelayed(handler.obtainMessage(1), timeoutMillis);
    }

    public void cancelTimeout() {
        // Removes only the pending timeout; busy-retry messages already queued stay.
        handler.removeMessages(1);
    }

    public void read() {
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic chars = getCharacteristic();
        if (gatt == null || chars == null) {
            handler.sendMessage(handler.obtainMessage(3));
            return;
        }
        // A refused read is handled like a refused write: execute reruns after 500 ms.
        if (!gatt.readCharacteristic(chars)) {
            handler.sendMessageDelayed(handler.obtainMessage(2), 500);
        }
    }

    public void clearCallbacks() {
        // Removing all of this handler's messages stops both the timeout and any pending retry;
        // nulling the listener turns later reports into no-ops.
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    // 超时处理，通知失败
    public boolean onTimeout() {
        if (listener != null) {
            listener.onError(this, 1, getName() + " 执行超时");
        }
        // Cleared after notifying, so the listener still receives the error but nothing after it.
        clearCallbacks();
        return false;
    }

    public void finish() {
        // Cancelling first removes the pending timeout, so no error is reported for a command
        // already reported finished; queued retries are not removed.
        cancelTimeout();
        if (listener != null) {
            listener.onFinished(this);
        }
    }
}
