/*
 * Detects and feeds raw AC-3 audio. sniff peeks past any leading tag headers, then accepts the
 * stream once it finds four sync words in a row by following frame sizes. init registers one track
 * and a seek map on the output. read copies chunks of input into a reusable buffer and hands them
 * to an Ac3Reader. read and seek share the startedPacket flag, so the one-time onSampleEnd call is
 * repeated after every seek.
 */
package com.cysalix.mixc;

import java.io.IOException;

/**
 * Extracts data from AC-3 bit streams.
 */
@UnstableApi
public final class Ac3Extractor implements Extractor {

    /**
     * Factory for {@link Ac3Extractor} instances.
     */
    public static final MediaExtractorSource FACTORY = () -> newInstances();

    /**
     * Sizes sampleData and caps how many bytes a single read call may take.
     */
    public static final int MAX_SYNC_FRAME_SIZE = 2786;
    public static final int AC3_SYNC_WORD = 0xB77;

    /**
     * Compared with the first three bytes of each 10-byte peek to detect a leading tag header.
     */
    private static final int ID3_TAG = 0x494433;
    /**
     * Maximum length of data read for sniffing.
     */
    public static final int MAX_SNIFF_BYTES = 8 * 1024;

    public final Ac3Reader reader;

    public final ParsableByteArray sampleData;

    /**
     * Set by the first read after construction or after a seek; seek clears it again.
     */
    public boolean startedPacket;

    /**
     * Constructs a new extractor.
     */
    public Ac3Extractor() {
        reader = new Ac3Reader();
        sampleData = new ParsableByteArray(MAX_SYNC_FRAME_SIZE);
    }

    public static Extractor[] newInstances() {
        // One extractor per call, wrapped in a single-element array for the factory.
        return new Extractor[]{new Ac3Extractor()};
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, 10);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != ID3_TAG) {
                break;
            }
            // Moves from offset 3 to offset 6, so the length is read from the last four bytes of
            // the 10-byte header.
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            // The length does not include the 10-byte header, so a tag of length 100 puts the
            // audio start at 110.
            startPosition += 10 + length;
            // The 10 header bytes were already peeked, so only the tag body is skipped.
            input.advancePeekPosition(length);
        }
        // Rewinds and jumps straight to the first byte after all tags, which is where the frame
        // scan starts.
        input.resetPeekPosition();
        input.advancePeekPosition(startPosition);

        // Anchor of the current candidate chain. After a mismatch the scan resumes one byte past
        // this anchor, not past the last frame followed.
        int headerPosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, 6);
            scratch.setPosition(0);
            if (scratch.readUnsignedShort() != AC3_SYNC_WORD) {
                validFramesCount = 0;
                headerPosition++;
                // Gives up once 8192 bytes past the tags have failed to start a chain.
                if (headerPosition - startPosition >= MAX_SNIFF_BYTES) {
                    return false;
                }
                input.resetPeekPosition();
                input.advancePeekPosition(headerPosition);
            } else {
                validFramesCount++;
                // Reached on the fourth sync word in a row, after three frame sizes have been
                // followed.
                if (validFramesCount >= 4) {
                    return true;
                }
                int frameSize = Ac3Util.getFrameSize(scratch.getData());
                // A size of -1 ends sniffing with false rather than rescanning from the next byte.
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes were just peeked, so skipping frameSize - 6 lands on where the
                // next sync word should be.
                input.advancePeekPosition(frameSize - 6);
            }
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        reader.onTrackData(
                output, new TrackFactory.TrackIdGenerator(/* firstTrackId= */ 0, /* trackIdIncrement= */ 1));
        output.endTracks();
        output.seekMap(new SeekMap.ConstantSeekMap(-9223372036854775807L));
    }

    @Override
    public void seek(long position, long timeUs) {
        startedPacket = false;
        reader.end();
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // At most one buffer's worth is read per call, and fewer bytes may come back.
        int bytesRead = input.read(sampleData.getData(), 0, MAX_SYNC_FRAME_SIZE);
        if (bytesRead == -1) {
            return -1;
        }
        sampleData.setPosition(0);
        // The limit marks how many bytes of this chunk are valid, so stale bytes from an earlier,
        // longer read are not passed on.
        sampleData.setLimit(bytesRead);

        // Runs once after construction or seek, before the first chunk reaches onFormat.
        if (!startedPacket) {
            reader.onSampleEnd(0, 4);
            startedPacket = true;
        }
        reader.onFormat(sampleData);
        return 0;
    }
}
