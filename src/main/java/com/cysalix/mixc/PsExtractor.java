/*
 * Parses an MPEG-2 program stream into tracks and samples. sniff peeks at a pack header without
 * consuming input. read is called repeatedly after init: it first lets durationReader scan the
 * input when the input length is known, then publishes one seek map, then consumes one structure
 * per call. Pack and system headers are skipped, and each PES packet is routed by its stream id to
 * a PesReader that shares timestampAdjuster. New stream ids create tracks only until discovery
 * ends with endTracks; seek may reset the adjuster and always resets every reader.
 */
package com.cysalix.mixc;

import android.util.SparseArray;

import androidx.media3.common.ParserException;

import java.io.IOException;

/** Extracts data from the MPEG-2 PS container format. */
@UnstableApi
public final class PsExtractor implements Extractor {

    /** Factory for {@link PsExtractor} instances. */
    public static final MediaExtractorSource FACTORY = new MediaExtractorsFactory();

    /**
     * Returns a fresh array holding one new extractor on every call.
     */
    public static Extractor[] createDefaultExtractors() {
        return createExtractors();
    }

    /**
     * Returns an array containing a new {@link PsExtractor}.
     *
     * @return An array containing one {@link PsExtractor}.
     */
    public static Extractor[] createExtractors() {
        return new Extractor[] {new PsExtractor()};
    }

    public static final int PACK_START_CODE = 0x000001BA;
    public static final int SYSTEM_HEADER_START_CODE = 0x000001BB;
    public static final int PROGRAM_END_CODE = 0x000001B9;
    /**
     * read matches stream ids by mask: 0xBD is private stream 1, ids 0xC0 to 0xDF are audio (mask
     * 0xE0), and ids 0xE0 to 0xEF are video (mask 0xF0).
     */
    public static final int VIDEO_STREAM_ID_BASE = 0xE0;
    public static final int AUDIO_STREAM_ID_BASE = 0xC0;
    public static final int PRIVATE_STREAM_1_ID = 0xBD;
    public static final int VIDEO_MASK = 0xF0;
    public static final int VIDEO_STREAM_ID_START = 0xE0;
    public static final int START_CODE_PREFIX = 0x000001;
    /** Read position after which track discovery ends unless both audio and video were found. */
    public static final long MAX_SCAN_BYTES = 1024 * 1024;
    /**
     * Bytes past the position of the last newly found track after which track discovery ends,
     * once both audio and video were found.
     */
    public static final long TRACK_SCAN_BYTES = 8 * 1024;
    /**
     * Passed together with the stream id to the id generator of each new track.
     */
    public static final int TRACK_ID_BASE = 0x100;

    /**
     * Shared by every PesReader, so all tracks are timed against one adjuster.
     */
    public final TsDataSource timestampAdjuster;

    /**
     * Reused for start codes, header fields and whole PES packets; read resets it to each packet's
     * length.
     */
    public final ParsableByteArray scratch;

    /**
     * Keyed by the PES stream id byte; packets for an id with no entry are skipped.
     */
    public final SparseArray<PesReader> tracks;
    public final TsTimestampReader durationReader;

    public ExtractorOutput2 extractorOutput;
    /**
     * Set once the seek map has been sent, so outputSeekMap acts only once per extractor.
     */
    public boolean outputSeekMapSent;
    /**
     * Once true, no new tracks are created and endTracks is not called again.
     */
    public boolean tracksEnded;
    @Nullable3
    public TsSeekMap seekMap;
    /**
     * Input position where the most recent new track was found; once both audio and video are
     * present, discovery ends TRACK_SCAN_BYTES past this position.
     */
    public long trackScanStart;
    public boolean hasVideo;
    public boolean hasAudio;

    public PsExtractor() {
        this(new TsDataSource(0));
    }

    /**
     * @param timestampAdjuster Adjuster corresponding to the provided payload.
     */
    public PsExtractor(TsDataSource timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        scratch = new ParsableByteArray(4 * 1024);
        tracks = new SparseArray<>();
        durationReader = new TsTimestampReader();
    }

    /**
     * Peeks a 14-byte pack header without consuming any input. The header must start with the
     * 4-byte pack start code, byte 4 must have its top bits 01 and bit 2 set, and bytes 6, 8, 9
     * and 12 must carry their marker bits. Only when every check passes does it look past the
     * header for another start code prefix.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Check if packet starts with packHeader
        byte[] scratch = new byte[14];
        input.peekFully(scratch, 0, scratch.length);
        int val = (scratch[0] & 0xff) << 24 |
                (scratch[1] & 0xff) << 16 |
                (scratch[2] & 0xff) << 8 |
                (scratch[3] & 0xff);
        if (PACK_START_CODE != val) {
            return false;
        }

        if ((scratch[4] & 0xC4) != 0x44) { // check marker bits
            return false;
        }

        if ((scratch[6] & 0x04) != 0x04) { // check marker bit
            return false;
        }

        if ((scratch[8] & 0x04) != 0x04) { // check marker bit
            return false;
        }

        if ((scratch[9] & 0x01) != 0x01) { // check marker bit
            return false;
        }

        if ((scratch[12] & 0x03) != 0x03) { // check marker bits
            return false;
        }

        // The low three bits of byte 13 count stuffing bytes after the header, so a value of 5
        // skips five bytes, and the next three bytes peeked must then be 0x000001.
        input.advancePeekPosition(scratch[13] & 0x07);
        input.peekFully(scratch, 0, 3);
        val = (scratch[0] & 0xff) << 16 |
                (scratch[1] & 0xff) << 8 |
                (scratch[2] & 0xff);
        return START_CODE_PREFIX == val;
    }

    /**
     * Must be called before read, which checks that the output is set.
     */
    @Override
    public void init(ExtractorOutput2 output) {
        extractorOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // -9223372036854775807L marks an unset timestamp.
        boolean resetTimestampAdjuster =
            timestampAdjuster.getFirstSampleTimestamp() == -9223372036854775807L;
        if (!resetTimestampAdjuster) {
            long lastTimestamp = timestampAdjuster.getLastSampleTimestamp();
            // A reset happens here only when a last timestamp is known, non-zero and different
            // from the target. For example, a last timestamp of 5000000 and a seek to 0 resets the
            // first timestamp to 0, while a seek to 5000000 keeps it.
            resetTimestampAdjuster = lastTimestamp != -9223372036854775807L && lastTimestamp != 0 && lastTimestamp != timeUs;
        }

        if (resetTimestampAdjuster) {
            timestampAdjuster.setFirstSampleTimestampUs(timeUs);
        }

        if (seekMap != null) {
            seekMap.seekToTimeUs(timeUs);
        }

        // Each reader clears its timestamp state, so its next packet's DTS is passed to the
        // adjuster again.
        for (int i = 0; i < tracks.size(); i++) {
            tracks.valueAt(i).seek();
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    /**
     * Runs only once. With a known duration it keeps the TsSeekMap in seekMap, so read can hand
     * later reads to it; otherwise the output gets an unseekable map carrying the unset duration.
     */
    @RequiresNonNull("output")
    public final void outputSeekMap(long inputLength) {
        if (outputSeekMapSent) {
            return;
        }
        outputSeekMapSent = true;
        if (durationReader.getDurationUs() != -9223372036854775807L) {
            TsSeekMap durationSeekMap = seekMap =
                new TsSeekMap(
                    durationReader.getFirstTimestamp(),
                    durationReader.getDurationUs(),
                    inputLength);
            extractorOutput.seekMap(durationSeekMap.toSeekMap());
        } else {
            extractorOutput.seekMap(
                new SeekMap.Unseekable(durationReader.getDurationUs()));
        }
    }

    // Returns -1 at the end of the input and 0 to continue reading.
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Fails if init was not called first.
        Checks.checkNotNull(extractorOutput);

        long inputLength = input.getLength();
        // A length of -1 means the input length is unknown; the duration scan is then skipped and
        // the seek map is sent on the first call.
        boolean canReadDuration = inputLength != -1L;
        // Until the duration scan finishes, each call returns the duration reader's result, so no
        // packets are parsed yet.
        if (canReadDuration && !durationReader.isDurationReadFinished()) {
            return durationReader.readDuration(input, seekPosition);
        }
        outputSeekMap(inputLength);
        // While the seek map reports ready, its result is returned in place of parsing a packet.
        if (seekMap != null && seekMap.isReady()) {
            return seekMap.readSeekPosition(input, seekPosition);
        }
        // Peeks below start at the current read position, so the 4-byte start code peek and the
        // follow-up peeks of 2 or 10 bytes line up with the structure being read.
        input.resetPeekPosition();
        long peekBytesLeft = inputLength != -1L ? inputLength - input.getPeekPosition() : -1L;
        // Fewer than four bytes can't hold a start code; for example, length 1000 at position 997
        // leaves 3 bytes and ends the stream.
        if (peekBytesLeft != -1L && peekBytesLeft < 4) {
            return -1;
        }

        // A false result means the input ended before a start code could be peeked.
        if (!input.peekFully(scratch.getData(), 0, 4, true)) {
            return -1;
        }
        scratch.setPosition(0);

        int startCodeOrMarker = scratch.readInt();

        if (startCodeOrMarker == PROGRAM_END_CODE) {
            return -1;
        }

        if (startCodeOrMarker == PACK_START_CODE) {
            // Peeked byte 9 is header byte 13, because the 4-byte start code was already peeked.
            input.peekFully(scratch.getData(), 0, 10);
            scratch.setPosition(9);
            // Skips the fixed 14-byte pack header plus its stuffing count, so stuffing bits of 5
            // skip 19 bytes in total.
            input.skipFully((scratch.readUnsignedByte() & 0x07) + 14);

            return 0;

        } else if (startCodeOrMarker == SYSTEM_HEADER_START_CODE) {
            // These two bytes follow the 4 already peeked, so they are the system header length; a
            // length of 12 skips 6 + 12 = 18 bytes.
            input.peekFully(scratch.getData(), 0, 2);
            scratch.setPosition(0);
            input.skipFully(6 + scratch.readUnsignedShort());
            return 0;
        }

        // The upper three bytes must be the 0x000001 start code prefix.
        if ((startCodeOrMarker & 0xffffff00) >> 8 != START_CODE_PREFIX) {
            // Not a start code: skip one byte and try again in the next iteration.
            input.skipFully(1);
            // Garbage is skipped one byte per call until a start code prefix lines up.
            return 0;
        }

        int pesType = startCodeOrMarker & 0xff;
        PesReader payloadReader = tracks.get(pesType);

        // Tracks can only be created while discovery is open; after it ends, packets for unseen
        // ids are skipped.
        if (!tracksEnded) {
            if (payloadReader == null) {
                MediaSampleSink elementaryStreamReader = null;

                if (pesType == PRIVATE_STREAM_1_ID) {
                    elementaryStreamReader = new Ac3Reader();
                    hasAudio = true;
                    trackScanStart = input.getPosition();
                } else if ((pesType & 0xE0) == AUDIO_STREAM_ID_BASE) {
                    elementaryStreamReader = new AdtsReader2();
                    hasAudio = true;
                    trackScanStart = input.getPosition();
                } else if ((pesType & VIDEO_MASK) == VIDEO_STREAM_ID_START) {
                    elementaryStreamReader = new Mpeg2VideoReader();
                    hasVideo = true;
                    trackScanStart = input.getPosition();
                }

                if (elementaryStreamReader != null) {
                    // The new sink registers its track with the output, and the PesReader wrapping
                    // it is stored so later packets with this id reuse it.
                    TrackFactory.TrackIdGenerator trackId = new TrackFactory.TrackIdGenerator(
                        pesType,
                        TRACK_ID_BASE
                    );
                    elementaryStreamReader.onTrackData(extractorOutput, trackId);
                    payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    tracks.put(pesType, payloadReader);
                }
            }
            // Each new track moves trackScanStart. With both kinds seen, discovery ends 8192 bytes
            // past the latest new track, so a track found at 40000 ends it past 48192; otherwise
            // it ends past 1048576 bytes.
            long maxBytesToCheck = hasAudio && hasVideo ? (trackScanStart + TRACK_SCAN_BYTES) : MAX_SCAN_BYTES;
            if (input.getPosition() > maxBytesToCheck) {
                tracksEnded = true;
                extractorOutput.endTracks();
            }
        }

        // PES packet length.
        input.peekFully(scratch.getData(), 0, 2);
        // The peek continues after the 4-byte start code, so these two bytes are the packet length
        // field. The total adds those 6 bytes, so a field of 2000 gives 2006.
        scratch.setPosition(0);

        int pesLength = 6 + scratch.readUnsignedShort();

        if (payloadReader == null) {
            input.skipFully(pesLength);
        } else {
            //reading pes data with the pesLength
            scratch.reset(pesLength);
            // Reads the whole packet, then moves past the start code and length field so the
            // PesReader begins at the flag bytes.
            input.readFully(scratch.getData(), 0, pesLength);
            scratch.setPosition(6);
            payloadReader.consume(scratch);
            // Undoes the packet-sized limit set by reset before the buffer is reused on the next
            // call.
            scratch.setLimit(scratch.capacity());
        }

        return 0;
    }

    /**
     * Turns one PES packet's header into a sample time and hands the packet to the elementary
     * stream sink; one instance exists per stream id and is kept across packets.
     */
    public static final class PesReader {

        /**
         * Bound on the optional header fields; consume rejects any header data length above 64.
         */
        public static final int PES_SCRATCH_SIZE = 64;

        public final MediaSampleSink pesPayloadReader;
        public final TsDataSource timestampAdjuster;
        public final BitReader pesScratch;

        public boolean ptsFlag;
        public boolean dtsFlag;

        public int payloadLength;
        public long pesTimeUs;

        /**
         * Becomes true once a packet's DTS has been passed to the adjuster; seek clears it.
         */
        public boolean seenFirstTimestamp;

        public PesReader(MediaSampleSink pesPayloadReader, TsDataSource timestampAdjuster) {
            this.pesPayloadReader = pesPayloadReader;
            this.timestampAdjuster = timestampAdjuster;
            pesScratch = new BitReader(new byte[PES_SCRATCH_SIZE]);
        }

        /**
         * Expects data positioned at the PES flag bytes. For each packet the sink gets onSampleEnd
         * with the sample time, then onFormat with data positioned at the payload, then reset.
         */
        public void consume(ParsableByteArray data) throws ParserException {
            // Flag bytes and header data length.
            data.readBytes(pesScratch.buffer, 0, 3);

            // Rewinds so parseHeader reads from the first flag byte.
            pesScratch.setBitPosition(0);

            parseHeader();
            // For example, a header data length of 80 exceeds the 64-byte scratch and throws a
            // ParserException before any further bytes are read.
            if (payloadLength > pesScratch.buffer.length) {
                throw ParserException.createForMalformedContainer(
                    "PES header data length " + payloadLength + " exceeds "
                        + pesScratch.buffer.length + " bytes", null);
            }
            // Optional header fields holding the timestamps.
            data.readBytes(pesScratch.buffer, 0, payloadLength);

            // Rewinds so timestamp parsing starts at the first optional field.
            pesScratch.setBitPosition(0);

            parseTimestamps();
            // Delegate to MediaSampleSink
            pesPayloadReader.onSampleEnd(pesTimeUs, 4);
            pesPayloadReader.onFormat(data);
            pesPayloadReader.reset();
        }

        // Reads 24 bits in total.
        public final void parseHeader() {
            // Skips the first flag byte, takes the PTS and DTS flags from the top two bits of the
            // second byte, skips its other six bits, and reads the third byte as the header data
            // length.
            pesScratch.skipBits(8);
            ptsFlag = pesScratch.readBit();
            dtsFlag = pesScratch.readBit();
            pesScratch.skipBits(6);
            payloadLength = pesScratch.readBits(8);
        }

        // Reads the 33-bit PTS and, for the first packet only, the DTS.
        public final void parseTimestamps() {
            // Stays 0 for packets without a PTS.
            pesTimeUs = 0;

            if (ptsFlag) {
                // After 4 prefix bits, three parts of 3, 15 and 15 bits, each followed by a marker
                // bit, form the 33-bit PTS. val is a long, so the 30-bit shift can't overflow;
                // parts 1, 0 and 5 give 1073741829.
                pesScratch.skipBits(4);
                long val;
                long pts = 0;
                val = pesScratch.readBits(3);
                pts |= val << 30;
                pesScratch.skipBits(1);
                val = pesScratch.readBits(15);
                pts |= val << 15;
                pesScratch.skipBits(1);
                val = pesScratch.readBits(15);
                pts |= val;
                pesScratch.skipBits(1);

                // PES DTS Parser
                if (!seenFirstTimestamp && dtsFlag) {
                    // Runs until a packet carrying a DTS is seen after creation or seek. The DTS,
                    // packed the same way as the PTS, goes to the adjuster before the PTS, and the
                    // converted value is discarded.
                    long dts = 0;
                    pesScratch.skipBits(4);
                    val = pesScratch.readBits(3);
                    dts |= val << 30;
                    pesScratch.skipBits(1);

                    val = pesScratch.readBits(15);
                    dts |= val << 15;
                    pesScratch.skipBits(1);

                    val = pesScratch.readBits(15);
                    dts |= val;
                    pesScratch.skipBits(1);

                    timestampAdjuster.adjustTimestamp(dts);
                    seenFirstTimestamp = true;
                }
                // The adjuster converts the raw PTS into the sample time that is handed to the
                // sink.
                pesTimeUs = timestampAdjuster.adjustTimestamp(pts);
            }
        }

        /**
         * Clears seenFirstTimestamp so the next DTS reaches the adjuster again, then calls end on
         * the sink.
         */
        public void seek() {
            seenFirstTimestamp = false;
            pesPayloadReader.end();
        }

    }
}
