/*
 * Splits a byte stream into sync-delimited frames and emits one audio access unit from each frame
 * to a track output. onFormat runs a four-state scanner: it finds a two-byte sync, reads a 13-bit
 * frame length and collects that many bytes, then processAudioMuxElement parses the frame bit by
 * bit. A frame that carries a mux config updates the format fields and frameLengthType, and later
 * frames that set the same-mux bit reuse them. onTrackData must run before any data arrives so
 * that trackOutput is set. onSampleEnd supplies the timestamp, and each emitted sample advances it
 * by one frame duration.
 */
package com.cysalix.mixc;

import androidx.media3.common.ParserException;

import java.util.Collections;

/** Parses a LATM audio stream and outputs its AAC access units. */
@UnstableApi
public final class AdtsReader implements MediaSampleSink {

    /**
     * First byte of the sync pair; the byte after it must have all of SYNC_HEADER_BITS set.
     */
    public static final int SYNC_SECOND_BYTE = 0x56;
    public static final int SYNC_HEADER_BITS = 0xE0;

    /**
     * States of the frame scanner in onFormat, in the order each frame passes through them.
     */
    public static final int STATE_FINDING_SYNC = 0;
    public static final int STATE_FOUND_SYNC = 1;
    public static final int STATE_READING_HEADER = 2;
    public static final int STATE_READING_PAYLOAD = 3;

    /**
     * Initial frame buffer size in bytes; longer frames grow the buffer.
     */
    public static final int MAX_BUFFER_SIZE = 1024;

    public final ByteReader dataBuffer;
    public final BitReader bitReader;
    public final @Nullable String language;

    public TrackOutput trackOutput;
    public String formatId;

    /**
     * Scanner state, and how many payload bytes of the current frame have been copied so far.
     */
    public int state;
    public int bytesRead;

    /**
     * These fields hold the last parsed mux config, and frames that set the same-mux bit reuse
     * them.
     */
    public boolean streamConfigRead;
    public int muxReserved;
    public int subframeCount;
    public int frameLengthType;
    public boolean hasOtherData;
    public long otherDataLength;

    /**
     * Timestamp for the next emitted sample, or the unset sentinel until onSampleEnd supplies one.
     */
    public long firstSampleTimeUs;
    /**
     * Last format sent to the track; each new version-0 config is compared against it.
     */
    public androidx.media3.common.Format format;
    public int sampleRate;
    public int channelCount;
    public long frameDurationUs;
    @Nullable public String codecs;

    /**
     * The header byte that carries the top five length bits, and the frame length in bytes built
     * from it.
     */
    public int firstHeaderByte;
    public int frameLength;

    /**
     * Creates a new reader for LATM streams.
     *
     * @param language Optional language
     */
    public AdtsReader(@Nullable String language) {
        this.language = language;
        dataBuffer = new ByteReader(MAX_BUFFER_SIZE);
        bitReader = new BitReader(dataBuffer.getData());
        // Starts with no timestamp, so samples are written without metadata until onSampleEnd sets
        // one.
        firstSampleTimeUs = -9223372036854775807L;
    }

    /**
     * Reads a 2-bit byte count n and then an (n+1)-byte value; e.g. count bits 01 mean a 16-bit
     * value follows.
     */
    public static long readLatmValue(BitReader bitReader) {
        int bytesForValue = bitReader.readBits(2);
        return bitReader.readBits(8 * (bytesForValue + 1));
    }

    @Override
    public void onFormat(ByteReader data) throws ParserException {
        // Fails fast unless onTrackData has already created the output.
        Assertions.checkNotNull(trackOutput);
        // Consumes every input byte; the state and a partial frame survive between calls, so one
        // frame may span several chunks.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    // While hunting, any byte other than the first sync value is dropped.
                    if (data.readUnsignedByte() == SYNC_SECOND_BYTE) {
                        state = STATE_FOUND_SYNC;
                    }
                    break;
                case STATE_FOUND_SYNC:
                    int headerByte = data.readUnsignedByte();
                    // Keeps the matching header byte because its low five bits become the top of
                    // the frame length.
                    if ((headerByte & SYNC_HEADER_BITS) == SYNC_HEADER_BITS) {
                        firstHeaderByte = headerByte;
                        state = STATE_READING_HEADER;
                    } else if (headerByte != SYNC_SECOND_BYTE) {
                        state = STATE_FINDING_SYNC;
                    }
                    break;
                case STATE_READING_HEADER:
                    // 13-bit frame length: low 5 bits of the first header byte plus the next byte.
                    frameLength = ((firstHeaderByte & ~SYNC_HEADER_BITS) << 8) | data.readUnsignedByte();
                    // Grows storage before the copy so that lengths up to 8191 bytes fit; frames
                    // within the current size reuse the buffer.
                    if (frameLength > dataBuffer.getData().length) {
                        ensureBufferCapacity(frameLength);
                    }
                    bytesRead = 0;
                    state = STATE_READING_PAYLOAD;
                    break;
                case STATE_READING_PAYLOAD:
                    // Copies only what this chunk holds up to the frame's end, appending at
                    // bytesRead so a split frame reassembles in place.
                    int bytesToRead = Math.min(data.bytesLeft(), frameLength - bytesRead);
                    data.readBytes(bitReader.data, bytesRead, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameLength) {
                        // Rewinds the bit reader so that parsing starts at the frame's first
                        // payload bit.
                        bitReader.setPosition(0);
                        processAudioMuxElement(bitReader);
                        state = STATE_FINDING_SYNC;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void end() {
        // Forgets the timestamp and the mux config, so frames that reuse the old config are
        // dropped until a new config arrives.
        state = STATE_FINDING_SYNC;
        firstSampleTimeUs = -9223372036854775807L;
        streamConfigRead = false;
    }

    @Override
    public void onTrackData(ExtractorOutput2 output, TrackFactory.TrackIdGenerator trackIdGenerator) {
        // Allocates a fresh id before reading it, so the track and formatId both come from this
        // new id.
        trackIdGenerator.generateNewId();
        // Track type 1 is audio.
        trackOutput = output.track(trackIdGenerator.getTrackId(), 1);
        formatId = trackIdGenerator.getFormatId();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onSampleEnd(long timeUs, int pageOffset) {
        // The unset sentinel is ignored, so a known time replaces the running timestamp and the
        // next emitted sample takes it.
        if (timeUs != -9223372036854775807L) {
            firstSampleTimeUs = timeUs;
        }
    }

    @EnsuresNonNull("output")
    public final void processAudioMuxElement(BitReader data) throws ParserException {
        // First bit is useSameStreamMux; if it is set and no config has been parsed since creation
        // or end(), the whole frame is skipped.
        if (!data.readBit()) {
            // useSameStreamMux is unset, so a StreamMuxConfig follows.
            streamConfigRead = true;
            parseAudioMuxElement(data);
        } else if (!streamConfigRead) {
            return;
        }
        // These hold values from the last parsed config, so reused configs are checked here too;
        // only a zero reserved bit and a zero subframe count pass.
        if (muxReserved != 0) {
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }
        if (subframeCount != 0) {
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }
        // Reads the length prefix, then emits that many bytes as one sample.
        outputPayload(data, readPayloadLength(data));
        // The bit length of the trailing other data was read along with the config.
        if (hasOtherData) {
            data.skipBits((int) otherDataLength);
        }
    }

    @EnsuresNonNull("output")
    public final void parseAudioMuxElement(BitReader data) throws ParserException {
        // audioMuxVersion.
        int audioMuxVersion = data.readBits(1);
        // Only version 1 carries the reserved bit; version 0 forces it to zero so the check below
        // passes.
        if (audioMuxVersion == 1) {
            muxReserved = data.readBits(1);
        } else {
            muxReserved = 0;
        }
        if (muxReserved != 0) {
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }
        // Version 1 puts a variable-length value here that is read and discarded.
        if (audioMuxVersion == 1) {
            // taraBufferFullness. Parsing not implemented.
            readLatmValue(data);
        }

        if (!data.readBit()) {
            // allStreamSameTimeFraming.
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }
        // numSubFrames.
        subframeCount = data.readBits(6);

        int numLayer = data.readBits(4);
        int numProgram = data.readBits(3);
        if (numLayer != 0 || numProgram != 0) {
            // Only support single program single layer.
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }

        if (audioMuxVersion == 0) {
            // Parses the config once to learn its bit length and codec fields, then rewinds and
            // copies the same bits as initialization data; e.g. 13 bits need (13 + 7) / 8 = 2
            // bytes.
            int startPosition = data.getPosition();
            int audioSpecificConfigBits = parseAudioSpecificConfig(data);
            data.setPosition(startPosition);
            byte[] audioSpecificConfig = new byte[(audioSpecificConfigBits + 7) / 8];
            data.readBitsToArray(audioSpecificConfig, 0, audioSpecificConfigBits);
            androidx.media3.common.Format newFormat =
                    new androidx.media3.common.Format.Builder()
                            .setId(this.formatId)
                            .setSampleMimeType("audio/mp4a-latm")
                            .setCodecs(codecs)
                            .setChannelCount(channelCount)
                            .setSampleRate(sampleRate)
                            .setInitializationData(Collections.singletonList(audioSpecificConfig))
                            .setLanguage(language)
                            .build();
            // The track hears about a format only when it differs from the last one, so identical
            // repeated configs change nothing.
            if (!newFormat.equals(format)) {
                format = newFormat;
                // 1024 samples per access unit.
                frameDurationUs = 1024000000L / newFormat.sampleRate;
                trackOutput.format(newFormat);
            }
        } else {
            // Version 1 gives the config's length in bits first; bits the parser left unread are
            // skipped so that reading resumes after the config. This path leaves the format
            // unchanged.
            int ascLen = (int) readLatmValue(data);
            int consumed = parseAudioSpecificConfig(data);
            int remainingSkipBits = ascLen - consumed;
            data.skipBits(remainingSkipBits);
        }

        // Stores frameLengthType for readPayloadLength, which runs on this frame and on later
        // frames.
        readFrameLengthType(data);
        hasOtherData = data.readBit();
        otherDataLength = 0;
        if (hasOtherData) {
            if (audioMuxVersion == 1) {
                otherDataLength = readLatmValue(data);
            } else {
                // otherDataLenBits.
                boolean otherDataLenEsc;
                // Each round shifts in one more byte while the escape bit is set; e.g. escape 1
                // with 0x01, then escape 0 with 0x02, gives 0x0102 = 258.
                do {
                    otherDataLenEsc = data.readBit();
                    otherDataLength <<= 8;
                    otherDataLength += data.readBits(8);
                } while (otherDataLenEsc);
            }
        }
        if (data.readBit()) { // crc_check
            data.skipBits(8); // crc_checksum
        }
    }

    public final int parseAudioSpecificConfig(BitReader bitReader) throws ParserException {
        // The difference in bits left before and after the shared parser gives the config size,
        // which callers use to copy or skip exactly that span.
        int bitsLeft = bitReader.bitsLeft();
        CodecSpecificDataUtil.AudioConfig audioSpecificConfig =
                CodecSpecificDataUtil.parseAudioSpecificConfig(bitReader, true);
        this.codecs = audioSpecificConfig.codecs;
        this.sampleRate = audioSpecificConfig.sampleRateHz;
        this.channelCount = audioSpecificConfig.channelCount;
        return bitsLeft - bitReader.bitsLeft(); // Number of bits consumed by the config.
    }

    public final void readFrameLengthType(BitReader bitReader) {
        frameLengthType = bitReader.readBits(3);
        // Each accepted type is followed by a different fixed-width field, which is skipped; type
        // 2 and any unlisted value throw.
        switch (frameLengthType) {
            case 0:
                bitReader.skipBits(8); // latmBufferFullness.
                break;
            case 1:
                bitReader.skipBits(9); // frameLength.
                break;
            case 3:
            case 4:
            case 5:
                bitReader.skipBits(6); // CELP frame length table index.
                break;
            case 6:
            case 7:
                bitReader.skipBits(1); // HVXC frame length table index.
                break;
            default:
                throw new IllegalStateException();
        }
    }

    public final int readPayloadLength(BitReader bitReader) throws ParserException {
        int payloadLength = 0;
        if (frameLengthType != 0) {
            // Only frameLengthType 0 supported.
            throw ParserException.createForMalformedContainer(
                    /* message= */ null, /* cause= */ null);
        }
        // muxSlotLengthBytes.
        int muxSlotLengthBytes;
        // Sums 8-bit chunks while each equals 255; e.g. 255, 255, 10 gives 520 bytes, and a lone 0
        // gives an empty payload.
        do {
            muxSlotLengthBytes = bitReader.readBits(8);
            payloadLength += muxSlotLengthBytes;
        } while (muxSlotLengthBytes == 255);
        return payloadLength;
    }

    @EnsuresNonNull("output")
    public final void outputPayload(BitReader bitReader, int sampleSize) {
        // E.g. a payload at bit 24 is read in place from byte 3, while one at bit 27 is first
        // shifted to the buffer's start.
        int bitPositionOfPayload = bitReader.getPosition();
        if ((bitPositionOfPayload & 7) == 0) {
            // Payload starts at a byte boundary so just reset the buffer's position.
            dataBuffer.setPosition(bitPositionOfPayload >> 3);
        } else {
            // Otherwise copy the payload to the beginning of dataBuffer.
            bitReader.readBitsToArray(dataBuffer.getData(), 0, sampleSize * 8);
            dataBuffer.setPosition(0);
        }
        trackOutput.sampleData(dataBuffer, sampleSize);
        // Sample data is always written, but metadata only once a timestamp is known; each sample
        // then moves the timestamp forward one frame duration.
        if (firstSampleTimeUs != -9223372036854775807L) {
            trackOutput.sampleMetadata(firstSampleTimeUs, 1, sampleSize, 0, null);
            firstSampleTimeUs += frameDurationUs;
        }
    }

    /**
     * Replaces the buffer with one of targetBytes and points the bit reader at dataBuffer's new
     * array.
     */
    public final void ensureBufferCapacity(int targetBytes) {
        dataBuffer.reset(targetBytes);
        bitReader.reset(dataBuffer.getData());
    }
}
