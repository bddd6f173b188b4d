/*
 * Sends a file's prebuilt packets one at a time, writing the next only after a valid response to
 * the previous one, with a 60-second timeout armed per packet. Packets are built once in the
 * constructor, so every start resends the same list from index 0.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.util.List;

/**
 * 分块发送：一次发 1 个包，等收到 Response 再发下一个。
 */
public class ChunkedSendTask extends BeaconCommand {
    public List<byte[]> chunks;
    public int chunkIndex = 0;
    public String label;
    public int fileId;
    public String filePath;

    public ChunkedSendTask(int fileId, String filePath, String label) {
        super();
        this.label = label;
        this.fileId= fileId;
        this.filePath = filePath;
        this.chunks = PacketBuilder.buildChunkedText(fileId, filePath);
    }

    @Override
    public void start(BeaconGattHelper gattHelper) {
        reset();
        this.chunkIndex = 0;
        setTimeoutMillis(0L); // 单包超时由 sendNextChunk 控制
        super.start(gattHelper);
    }

    @Override
    public String getLabel() {
        return TextUtils.isEmpty(label) ? "" : label;
    }

    @Override
    public void sendNextChunk() {
        if (chunkIndex < chunks.size()) {
            byte[] packet = chunks.get(chunkIndex);

            setTimeoutMillis(60000L);
            scheduleTimeout();
            write(packet);
        }
    }

    @Override
    public boolean handleResponse(byte[] data) {
        if (!isValidResponse(data)) return false;
        cancelTimeout();
        // With 3 chunks, responses move the index 0→1→2→3; the third sees 3 == size and calls
        // onFinished instead of writing.
        chunkIndex++;
        if (chunkIndex < chunks.size()) {
            sendNextChunk(); // 发下一包
        } else {
            if (listener != null) listener.onFinished(this);
        }
        return true;
    }
}
