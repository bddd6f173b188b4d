package com.cysalix.mixc;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

/**
 * Parses an AC-3 elementary stream and outputs samples to a
 * {@link TrackOutput}.
 *
 * <p>
 * Each individual sample is considered a key frame.
 */
@UnstableApi
public final class Ac3Reader implements ElementaryStreamReader {

    /** Size of the {@link #headerBytes} buffer in bytes. */
    public static final int HEADER_BUFFER_SIZE = 128;

    /**
     * States cycle from finding sync, to reading the 128-byte header, to reading the rest of the
     * sample, then back to finding sync.
     */
    public static final int STATE_FINDING_SYNC = 0;
    public static final int STATE_READING_HEADER = 1;
    public static final int STATE_READING_SAMPLE = 2;

    @Nullable
    public final String language;
    public final ParsableBitArray headerBits;
    public final ParsableByteArray headerBytes;

    public Format format;
    public int state;
    /**
     * Carries a trailing 0x0B across consume calls, so a sync word split between buffers is still
     * found.
     */
    public boolean syncFound;
    public long timeUs;
    // Used when reading the samples.
    public int sampleSize;
    public long sampleDurationUs;
    public int bytesRead;

    public TrackOutput trackOutput;
    public String trackId;

    /**
     * Constructs a new reader for AC-3 elementary streams.
     */
    public Ac3Reader() {
        this(/* language= */null);
    }

    /**
     * Constructs a new reader for AC-3 elementary streams.
     *
     * @param language Track language.
     */
    public Ac3Reader(@Nullable String language) {
        headerBits = new ParsableBitArray(new byte[HEADER_BUFFER_SIZE]);
        // headerBytes wraps the same array as headerBits, so bytes read through one are parsed
        // through the other.
        headerBytes = new ParsableByteArray(headerBits.data);
        state = STATE_FINDING_SYNC;
        timeUs = C.TIME_UNSET;
        this.language = language;
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void consume(ParsableByteArray data) {
        // createTracks must run before consume.
        Assertions.checkStateNotNull(trackOutput);
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (findSyncWord(data)) {
                        // Setup the header buffer with the sync word. Always set the first byte as
                        // the sync
                        // word, note that this may overwrite existing data in the header buffer.
                        headerBytes.getData()[0] = 0x0B;
                        headerBytes.getData()[1] = 0x77;
                        // Counts the two sync bytes already placed, so header reading resumes at
                        // index 2.
                        bytesRead = 2;
                        state = STATE_READING_HEADER;
                    }
                    break;
                case STATE_READING_HEADER:
                    // The header is part of the sample. Its 128 bytes go to trackOutput, and
                    // bytesRead keeps counting them, so the sample state reads only sampleSize
                    // minus what was already sent.
                    if (readIntoBuffer(data, headerBytes.getData(), HEADER_BUFFER_SIZE)) {
                        parseHeader();
                        // Rewind so all 128 header bytes are output, not just what parsing
                        // consumed.
                        headerBytes.setPosition(0);
                        trackOutput.sampleData(headerBytes, HEADER_BUFFER_SIZE);
                        state = STATE_READING_SAMPLE;
                    }
                    break;
                case STATE_READING_SAMPLE:
                    int bytesToRead = Math.min(data.bytesLeft(), sampleSize - bytesRead);
                    trackOutput.sampleData(data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == sampleSize) {
                        // Until packetStarted supplies a time, no metadata is committed for a
                        // sample and timeUs does not advance.
                        if (timeUs != C.TIME_UNSET) {
                            trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, sampleSize,
                                    /* offset= */ 0, null);
                            timeUs += sampleDurationUs;
                        }
                        state = STATE_FINDING_SYNC;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void packetStarted(long timeUs, int flags) {
        // An unset time is ignored, so the running timeUs continues.
        if (timeUs != C.TIME_UNSET) {
            this.timeUs = timeUs;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator generator) {
        generator.generateNewId();
        trackId = generator.getFormatId();
        trackOutput = extractorOutput.track(generator.getTrackId(), C.TRACK_TYPE_AUDIO);
    }

    @Override
    public void seek() {
        // Resets all parse state, including a pending half sync word and the timestamp.
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        syncFound = false;
        timeUs = C.TIME_UNSET;
    }

    @RequiresNonNull("output")
    public final void parseHeader() {
        headerBits.setPosition(0);
        Ac3Util.SyncFrameInfo frameInfo = Ac3Util.parseAc3SyncframeInfo(headerBits);
        // The format is rebuilt and re-sent only when channel count, sample rate or MIME type
        // changes.
        if (format == null || frameInfo.channelCount != format.channelCount
                || frameInfo.sampleRate != format.sampleRate
                || !Util.areEqual(frameInfo.mimeType, format.sampleMimeType)) {
            Format.Builder builder = new Format.Builder()
                    .setId(trackId)
                    .setSampleMimeType(frameInfo.mimeType)
                    .setChannelCount(frameInfo.channelCount)
                    .setSampleRate(frameInfo.sampleRate)
                    .setLanguage(language)
                    .setPeakBitrate(frameInfo.bitrate);
            // Average bitrate is set only for plain AC-3.
            if (MimeTypes.AUDIO_AC3.equals(frameInfo.mimeType)) {
                builder.setAverageBitrate(frameInfo.bitrate);
            }
            format = builder.build();
            trackOutput.format(format);
        }
        sampleSize = frameInfo.frameSize;
        // For example, 1536 samples at 48000 Hz gives 32000 microseconds per frame.
        sampleDurationUs = (C.MICROS_PER_SECOND * frameInfo.sampleCount) / format.sampleRate;
    }

    /**
     * Finds the first sync word in {@code data}, and advances {@code data} to
     * follow it. After
     * calling, {@code data.getPosition()} will return the index that follows the
     * sync word, or the
     * index of the limit if a sync word was not found.
     *
     * @param data The array to search for a sync word.
     * @return Whether a sync word was found.
     */
    public final boolean findSyncWord(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            if (!syncFound) {
                int next = data.readUnsignedByte();
                syncFound = (next == 0x0B);
                continue;
            }
            int next = data.readUnsignedByte();
            if (next == 0x77) {
                syncFound = false;
                return true;
            }
            syncFound = (next == 0x0B);
        }
        return false;
    }

    /**
     * Reads into {@code buffer}.
     *
     * @param source The source from which to read.
     * @param buffer The buffer into which the read data should be written.
     * @param size   The number of bytes to read.
     * @return True if the buffer has been filled. False otherwise.
     */
    public final boolean readIntoBuffer(ParsableByteArray source, byte[] buffer, int size) {
        // bytesRead is shared state. It persists across partial fills, so callers set it before
        // the first call.
        int bytesToRead = Math.min(source.bytesLeft(), size - bytesRead);
        source.readBytes(buffer, bytesRead, bytesToRead);
        bytesRead += bytesToRead;
        return (bytesRead == size);
    }

}
