/*
 * Sends a payload to a beacon as a series of prebuilt packets and collects the reply bytes into a
 * buffer. onStart clears the counters and buffer before the base start runs, and sendNextPacket
 * writes the packet at chunkIndex under a 45-second timer. Each response either moves on to the
 * next outgoing packet or, once the last packet is out, appends that reply's data to the buffer. A
 * reply with fewer than 16 data bytes ends the exchange through onFinished, and deliverResult then
 * passes the collected bytes to the callback.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class ChunkedResponseRequest extends BeaconCommand {

    public int commandId;
    public byte[] payload;
    public String url;
    public int chunkIndex = 0;
    public List<byte[]> packets;
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(4 * 1024);
    public int receivedCount = 0;
    public PacketResultCallback callback;
    public Object extra;

    public ChunkedResponseRequest(int commandId, byte[] payload, PacketResultCallback callback, String url, Object extra) {
        this.url = url;
        this.commandId = commandId;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        // The whole payload is split into packets once, here, so chunkIndex can index into the
        // list for the request's lifetime.
        this.packets = PacketBuilder.buildChunkedBytes(commandId, payload);
    }

    @Override
    public boolean handleResponse(byte[] response) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(response);
        byte head = byteBuffer.get(0);
        byte lengthByte = byteBuffer.get(1);
        // 第二字节为包长度（含4字节包头），第三、四字节为序号
        int dataLength = (lengthByte & 255) - 4;
        int sequenceNo = byteBuffer.getShort(2) & 65535;
        System.out.println(((int) head) + " " + ((int) lengthByte));
        // A reply must echo the command header byte and carry between 0 and 16 data bytes,
        // otherwise the exchange stops with an error.
        if ((response[0] != commandHeader[0]) || (dataLength < 0) || (dataLength > 16)) {
            stopTimer();
            this.operationCallback.onError(this, 0, "发送命令不存在 OR 返回数据存在错误!");
            return false;
        }
        // While outgoing packets remain, a reply only acknowledges the last write, and its data is
        // ignored.
        if (this.chunkIndex < this.packets.size() - 1) {
            stopTimer();
            this.chunkIndex++;
            sendNextPacket();
        } else if (this.receivedCount != sequenceNo) {
            stopTimer();
            this.operationCallback.onError(this, 0, "返回数据存在错误!");
            return false;
        } else {
            if (dataLength > 0) {
                System.out.println("resultDataLen: " + dataLength);
                this.buffer.write(response, 4, dataLength);
            }
            // A full reply of 16 data bytes (length byte 20) means more follow, so receivedCount
            // advances and the timer keeps running; a length byte of 10 gives 6 bytes and
            // finishes.
            if (dataLength < 16) {
                System.out.println(this.buffer.toString());
                stopTimer();
                BleCommand.OperationCallback listener = this.operationCallback;
                if (listener != null) {
                    listener.onFinished(this);
                }
                return true;
            }
            this.receivedCount++;
        }
        return true;
    }

    public void deliverResult() {
        PacketResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(this.commandId, this.payload, this.buffer.toByteArray(), this.url, this.extra);
        }
    }

    @Override
    public void onStart(BeaconGattHelper gattHelper) {
        // Counters and buffer are cleared here so that a restarted request does not keep chunks
        // from an earlier run.
        reset();
        this.chunkIndex = 0;
        this.receivedCount = 0;
        this.buffer.reset();
        setTimeout(0L);
        super.onStart(gattHelper);
    }

    @Override
    public String getUrl() {
        return TextUtils.isEmpty(this.url) ? "" : this.url;
    }

    @Override
    public void sendNextPacket() {
        // Calls past the last packet do nothing, so no timer is started.
        if (this.chunkIndex < this.packets.size()) {
            byte[] packet = this.packets.get(this.chunkIndex);
            setTimeout(45000L);
            startTimer();
            write(packet);
        }
    }
}
