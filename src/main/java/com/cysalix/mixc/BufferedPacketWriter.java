/*
 * Configures an inherited buffer table through writeBuffer, which returns this for chaining, then
 * encodeWith builds a PacketBuffer at the inherited elementOffset of an index over the stored
 * buffer.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;

public final class BufferedPacketWriter extends BaseBufferTable {
    public BufferedPacketWriter writeBuffer(int offset, int elementSize, ByteBuffer byteBuffer) {
        this.init(offset, elementSize, byteBuffer);
        return this;
    }

    public PacketBuffer encodeWith(PacketBuffer packetBuffer, int index) {
        return PacketBuffer.atOffset(packetBuffer, this.elementOffset(index), this.buffer);
    }
}
