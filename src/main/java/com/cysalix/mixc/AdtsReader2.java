/*
 * Splits a byte stream of MPEG audio frames into samples for one media3 track, using a three-state
 * machine: find a frame sync, collect a 4-byte header, then copy the rest of the frame.
 * onTrackData must run first to create the output, and onSampleEnd supplies the start time that
 * each finished frame then advances. The first valid header fixes the track format and the frame
 * duration; later headers only change the frame size. end() returns the machine to sync search
 * with no known time.
 */
package com.cysalix.mixc;

import androidx.media3.common.Format;

@UnstableApi
public final class AdtsReader2 implements MediaSampleSink {
    /**
     * Start time of the next frame in microseconds; -9223372036854775807L means no time is known,
     * and finished frames then get no metadata.
     */
    public long timeUs;
    public TrackOutput output;

    @Nullable3
    public final String language;
    public long frameDurationUs;
    public String trackId;
    public boolean hasFormat;
    public static final int STATE_FIND_SYNC = 0;
    public static final int STATE_READ_HEADER = 1;
    public static final int STATE_READ_SAMPLE = 2;
    public static final int HEADER_SIZE = 4;
    /**
     * Holds the 4 header bytes; index 0 is preset to 0xFF in the constructor because findSync
     * consumes the first sync byte without copying it.
     */
    public final ParsableByteArray headerBuffer = new ParsableByteArray(4);
    public final MpegAudioUtil.Header headerParser;
    public int state = 0;

    public int bytesRead;

    public int frameSize;

    /**
     * Kept across calls so a sync pair split over two input buffers is still found, e.g. one
     * buffer ending in 0xFF and the next starting with 0xFB.
     */
    public boolean lastByteWasSync;

    @Override
    public void onFormat(ParsableByteArray reader) {
        Arrays2.checkStateNotNull(this.output);
        while (reader.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    findSync(reader);
                    break;
                case 1:
                    readHeader(reader);
                    break;
                case 2:
                    readSampleData(reader);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public final void findSync(ParsableByteArray reader) {
        byte[] data = reader.getData();
        int currentOffset = reader.getPosition();
        int endOffset = reader.limit();
        for (int currentOffset2 = currentOffset; currentOffset2 < endOffset; currentOffset2++) {
            boolean byteIsSync = (data[currentOffset2] & 255) == 255;
            boolean wasSync = this.lastByteWasSync;
            this.lastByteWasSync = byteIsSync;
            // A match needs 0xFF followed by a byte whose top three bits are set; that second byte
            // goes into header slot 1 and bytesRead starts at 2, so readHeader fetches only bytes
            // 2 and 3.
            if (wasSync && (data[currentOffset2] & 224) == 224) {
                reader.setPosition(currentOffset2 + 1);
                this.lastByteWasSync = false;
                this.headerBuffer.getData()[1] = data[currentOffset2];
                this.bytesRead = 2;
                this.state = 1;
                return;
            }
        }
        // No sync in this buffer, so all of it is skipped, while lastByteWasSync carries a
        // trailing 0xFF forward.
        reader.setPosition(endOffset);
    }

    @Override
    public void reset() {
    }

    @Override
    public void end() {
        this.state = 0;
        this.bytesRead = 0;
        this.lastByteWasSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public void onTrackData(ExtractorOutput2 output, TrackFactory.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.trackId = idGenerator.getFormatId();
        // Track type 1 is media3's audio track type.
        this.output = output.track(idGenerator.getTrackId(), 1);
    }

    @Override
    public void onSampleEnd(long presentationTimeUs, int sampleTimeUs) {
        if (presentationTimeUs != -9223372036854775807L) {
            this.timeUs = presentationTimeUs;
        }
    }

    @RequiresNonNull("output")
    public final void readSampleData(ParsableByteArray reader) {
        // bytesRead still counts the 4 header bytes here, so header plus this data make exactly
        // frameSize bytes per sample.
        int bytesToRead = Math.min(reader.bytesLeft(), this.frameSize - this.bytesRead);
        this.output.sampleData(reader, bytesToRead);
        this.bytesRead += bytesToRead;
        if (this.bytesRead < this.frameSize) {
            return;
        }
        if (this.timeUs != -9223372036854775807L) {
            // Flag 1 is media3's key-frame flag; after the commit the time moves on by one frame
            // duration.
            this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
            this.timeUs += this.frameDurationUs;
        }
        this.bytesRead = 0;
        this.state = 0;
    }

    @RequiresNonNull("output")
    public final void readHeader(ParsableByteArray reader) {
        int bytesToRead = Math.min(reader.bytesLeft(), 4 - this.bytesRead);
        reader.readBytes(this.headerBuffer.getData(), this.bytesRead, bytesToRead);
        this.bytesRead += bytesToRead;
        if (this.bytesRead < 4) {
            return;
        }
        this.headerBuffer.setPosition(0);
        // A header the parser rejects sends the machine back to sync search, dropping those 4
        // bytes.
        if (!this.headerParser.setForHeaderData(this.headerBuffer.readInt())) {
            this.bytesRead = 0;
            this.state = 0;
            return;
        }
        this.frameSize = this.headerParser.frameSize;
        if (!this.hasFormat) {
            // Example: 1152 samples per frame at 44100 Hz gives 1152000000 / 44100 = 26122 µs
            // after integer division.
            this.frameDurationUs = (1000000L * this.headerParser.samplesPerFrame) / this.headerParser.sampleRate;
            Format mediaFormat = new Format.Builder().setId(this.trackId).setSampleMimeType(this.headerParser.mimeType).setMaxInputSize(4096).setChannelCount(this.headerParser.channels).setSampleRate(this.headerParser.sampleRate).setLanguage(this.language).build();
            this.output.format(mediaFormat);
            this.hasFormat = true;
        }
        this.headerBuffer.setPosition(0);
        this.output.sampleData(this.headerBuffer, HEADER_SIZE);
        this.state = 2;
    }

    public AdtsReader2() {
        this(null);
    }

    public AdtsReader2(@Nullable3 String language) {
        this.headerBuffer.getData()[0] = -1;
        this.headerParser = new MpegAudioUtil.Header();
        this.timeUs = -9223372036854775807L;
        this.language = language;
    }
}
