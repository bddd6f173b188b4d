/*
 * Walks the header packets of a stream, then reads frame numbers from audio packets. readFlacFrame
 * keeps state across calls. The first packet builds a FlacStreamDecoder and stores the decoded
 * header in readOutput.result. A packet whose first byte has low seven bits equal to 3 adds a seek
 * table and a FlacSeeker. The next sync-byte packet ends the header phase and hands the seeker to
 * the caller. decoder and seeker live until resetState reports a layout change.
 */
package com.cysalix.mixc;

import java.util.Arrays;

/** Reads and extracts FLAC frames. */
public final class FlacReader extends DataSource2 {

    public static final int MARKER_LENGTH = 4;
    public static final byte SYNC_BYTE = (byte) 0xFF;

    @Nullable3
    public FlacStreamDecoder decoder;
    @Nullable3
    public FlacSeeker seeker;

    public static boolean isSyncCode(byte[] e) {
        return e[0] == SYNC_BYTE;
    }

    public static boolean isFlacStreamHeader(ParsableByteArray data) {
        return data.a() >= MARKER_LENGTH + 1
                && data.L() == 0x7F
                && data.N() == 0x464C4143;
    }

    @Override
    public long getFrameStartPosition(ParsableByteArray data) {
        // Only packets that start with the sync byte carry a frame, and -1 marks any other packet.
        if (!isSyncCode(data.e())) {
            return -1;
        }
        return readFrameTimestamp(data);
    }

    @Override
    @NonNullIfResult(expression = "#3.format", result = false)
    public boolean readFlacFrame(
            ParsableByteArray data, long frameStartMarker, DataSource2.ReadOutput readOutput) {
        byte[] data2 = data.e();
        // The first packet always takes this branch and returns true, even when it starts with the
        // sync byte.
        if (decoder == null) {
            decoder = new FlacStreamDecoder(data2, 17);
            readOutput.result = decoder.decodeHeader(Arrays.copyOfRange(data2, 9, data.g()), null);
            return true;
        } else if ((data2[0] & 0x7F) == 3) {
            FlacStreamDecoder.FlacFrameInfo frameInfo = FlacUtil.parseSeekTable(data);
            decoder = decoder.withFrameInfo(frameInfo);
            seeker = new FlacSeeker(decoder, frameInfo);
        } else if (isSyncCode(data2)) {
            if (seeker != null) {
                // If a seek table exists, pass the seeker to the caller to allow seeking
                seeker.setFrameTimestamp(frameStartMarker);
                readOutput.extractor = seeker;
            }
            // This path is the only one that returns false; every other packet returns true.
            Assertions.g(readOutput.result);
            return false;
        }
        return true;
    }

    @Override
    public void resetState(boolean layoutChanged) {
        super.resetState(layoutChanged);
        // Only a layout change drops the decoder and seeker, so the next packet is parsed as the
        // first header again.
        if (layoutChanged) {
            decoder = null;
            seeker = null;
        }
    }

    public final int readFrameTimestamp(ParsableByteArray currentData) {
        byte[] currentDataBytes = currentData.e();
        // The upper four bits of byte 2 pick how FlacFrameNumbers reads the number; for example,
        // byte 0x6A gives 6. Keys 6 and 7 take two extra buffer steps first.
        int blockSizeKey = (currentDataBytes[2] & 0xFF) >> 4;
        if (blockSizeKey == 0x06 || blockSizeKey == 0x07) {
            currentData.Z(4);
            currentData.S();
        }

        int temp = FlacFrameNumbers.readFrameNumber(currentData, blockSizeKey);
        currentData.Y(0);
        return temp;
    }

    public static final class FlacSeeker implements Extractor2 {
        public FlacStreamDecoder decoder;
        public long frameTimeUs;
        public FlacStreamDecoder.FlacFrameInfo frameInfo;
        public long pendingSeekPosition;

        public FlacSeeker(FlacStreamDecoder decoder, FlacStreamDecoder.FlacFrameInfo frameInfo) {
            this.decoder = decoder;
            this.frameInfo = frameInfo;
            this.frameTimeUs = -1;
            this.pendingSeekPosition = -1;
        }

        public void setFrameTimestamp(long frameTimestampUs) {
            this.frameTimeUs = frameTimestampUs;
        }

        @Override
        public long getPendingPosition(ExtractorInput input) {
            // A pending seek is returned once, as -(position + 2), and then cleared. Position 1000
            // gives -1002 and position 0 gives -2, so every pending value is below -1, the value
            // that means none.
            if (pendingSeekPosition >= 0) {
                long seekPosition = pendingSeekPosition;
                pendingSeekPosition = -1;
                return -(seekPosition + 2);
            } else {
                return -1;
            }
        }

        @Override
        public SeekMap createSeekPoints() {
            // Requires setFrameTimestamp to have run, which readFlacFrame does when it hands this
            // seeker out.
            Assertions.i(frameTimeUs != -1);
            return new FlacSeekMap(decoder, frameTimeUs);
        }

        @Override
        public void seekToTimeUs(long timeUs) {
            long[] times = frameInfo.frameTimesUs;
            // The chosen entry of frameTimesUs becomes the pending position, which the next
            // getPendingPosition returns once.
            int lowIndex = Util.n(times, timeUs, true, true);
            long targetFrame = times[lowIndex];
            pendingSeekPosition = targetFrame;
        }
    }
}
