package com.cysalix.mixc;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

/**
 * Command which sends its value in chunks and collects the response payload.
 */
public class ChunkedCommand extends BeaconCommand {

    public LinkedList<byte[]> pendingPackets = new LinkedList<>();
    public ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream(1024);
    public String key;
    public String label;
    public ResultListener2 resultCallback;

    public ChunkedCommand(String key, String label, ResultListener2 callback) {
        this.key = key;
        this.label = label;
        this.resultCallback = callback;
    }

    @Override
    public boolean onReceive(byte[] data) {
        // data needs at least two bytes. Packets whose first byte differs from the request header
        // are ignored.
        if (data[0] != requestHeader[0]) {
            // wrong data type, ignore
            return false;
        }
        // The status byte is masked to give its unsigned value, 0 to 255.
        int status = data[1] & 0xFF;
        // Any status above 20 is an error. The timeout is cancelled first so the command stops
        // waiting.
        if (status > 20) // Device returns non-OK status code.
        {
            cancelTimeout();
            if (listener != null) {
                listener.onError(this, 0, "命令返回错误码: " + status);
            }
            return false;
        }
        // An empty queue means every request chunk has been sent, so this packet carries response
        // data.
        if (pendingPackets.isEmpty()) {
            // status doubles as the packet length, so payload runs from byte 4 up to status. For
            // example, status 12 appends 8 bytes.
            if (status > 4) {    // payload starts after the first 4 bytes
                responseBuffer.write(data, 4, status - 4);
            }
            // Exactly 20 means more packets follow, and anything below 20 ends the response.
            if (status < 20) {    // last packet
                // Task finished.
                cancelTimeout();
                if (listener != null) {
                    listener.onFinished(this);
                }
            }
        } else { // there are something to send
            // While chunks remain, each reply acknowledges the last one and the next chunk is
            // sent.
            cancelTimeout();
            sendNextPacket();
        }
        return true;
    }

    /**
     * Decodes the whole buffer as UTF-8. Any failure, including a null callback, is only logged.
     */
    public void deliverResult() {
        try {
            String str = new String(responseBuffer.toByteArray(), "UTF-8");
            resultCallback.onResult(key, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare(BeaconGattHelper gattHelper) {
        // Init
        pendingPackets.clear();
        // The queue and buffer are reset so that a reused command starts fresh.
        pendingPackets.addAll(PacketBuilder.buildChunkedText(128, key));
        responseBuffer.reset();
        super.prepare(gattHelper);
    }

    @Override
    public String getLabel() {
        return TextUtils.isEmpty(label) ? "" : label;
    }

    @Override
    public void sendNextPacket() {
        if (pendingPackets.isEmpty())
            return;
        byte[] data = pendingPackets.removeFirst();
        // The last chunk waits 60 s for the full answer. Earlier chunks wait 5 s for an
        // acknowledgement.
        if (pendingPackets.isEmpty()) {
            // last packet, receive data timeout is longer
            setTimeoutMillis(60000L);
        } else { // other packet, just wait for response
            setTimeoutMillis(5000L);
        }
        write(data);
    }

}
