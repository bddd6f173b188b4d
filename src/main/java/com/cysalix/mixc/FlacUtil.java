/*
 * Parses the start of a FLAC stream from an ExtractorInput: the stream marker, optional ID3
 * metadata, the metadata blocks and the sync code of the first frame. checkFlacMarker and
 * readFirstFrameSync only peek, while expectFlacMarker and the block readers consume bytes.
 * readMetadataBlock is called repeatedly with one StreamHolder until it returns true; stream info
 * must come first, and each later seek table, comment or picture block replaces the holder's
 * metadata with the value built from that block.
 */
package com.cysalix.mixc;

import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.metadata.flac.PictureFrame;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@UnstableApi
public final class FlacUtil {
    public static final int FLAC_STREAM_MARKER = 1716281667;
    public static final int SEEK_POINT_SIZE = 18;
    public static final int SYNC_CODE = 16382;

    /**
     * Mutable holder so the metadata built by one readMetadataBlock call is visible to the next;
     * null until a stream info block is read.
     */
    public static final class StreamHolder {

        @Nullable3
        public FlacStreamMetadata streamInfo;

        public StreamHolder(@Nullable3 FlacStreamMetadata flacStreamMetadata) {
            this.streamInfo = flacStreamMetadata;
        }
    }

    public static boolean checkFlacMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.peekFully(parsableByteArray.e(), 0, 4);
        return parsableByteArray.N() == 1716281667;
    }

    public static int readFirstFrameSync(ExtractorInput extractorInput) throws IOException {
        extractorInput.resetPeekPosition();
        ParsableByteArray parsableByteArray = new ParsableByteArray(2);
        extractorInput.peekFully(parsableByteArray.e(), 0, 2);
        int header = parsableByteArray.R();
        // The top 14 of the 16 bits must equal SYNC_CODE, so headers 65528 to 65531 pass; either
        // way the peek position is reset, and on success the full header is returned.
        if ((header >> 2) == SYNC_CODE) {
            extractorInput.resetPeekPosition();
            return header;
        }
        extractorInput.resetPeekPosition();
        throw ParserException.createForMalformedContainer("First frame does not start with sync code.", null);
    }

    @Nullable3
    public static Metadata peekMetadata(ExtractorInput extractorInput, boolean skipFilter) throws IOException {
        extractorInput.resetPeekPosition();
        long peekPosition = extractorInput.getPeekPosition();
        Metadata readMetadata = readMetadata(extractorInput, skipFilter);
        // The bytes readMetadata moved the peek position over are skipped, so the read position
        // ends where the parse stopped.
        int peekedBytes = (int) (extractorInput.getPeekPosition() - peekPosition);
        extractorInput.skipFully(peekedBytes);
        return readMetadata;
    }

    public static boolean readMetadataBlock(ExtractorInput extractorInput, StreamHolder streamHolder) throws IOException {
        extractorInput.resetPeekPosition();
        BitReader bitReader = new BitReader(new byte[4]);
        extractorInput.peekFully(bitReader.buffer, 0, 4);
        // The 4-byte header holds a last-block flag bit, a 7-bit type and a 24-bit body size;
        // adding 4 makes length cover the header too, since the header was only peeked and the
        // readers below start from it.
        boolean lastBlock = bitReader.readBit();
        int blockType = bitReader.readBits(7);
        int length = bitReader.readBits(24) + 4;
        if (blockType == 0) {
            streamHolder.streamInfo = readStreamInfo(extractorInput);
        } else {
            FlacStreamMetadata flacStreamMetadata = streamHolder.streamInfo;
            // Any block other than stream info needs stream info already read; otherwise
            // IllegalArgumentException is thrown.
            if (flacStreamMetadata == null) {
                throw new IllegalArgumentException();
            } else if (blockType == 3) {
                streamHolder.streamInfo = flacStreamMetadata.c(readSeekTableBlock(extractorInput, length));
            } else if (blockType == 4) {
                streamHolder.streamInfo = flacStreamMetadata.d(readVorbisComments(extractorInput, length));
            } else if (blockType == 6) {
                ParsableByteArray parsableByteArray = new ParsableByteArray(length);
                extractorInput.readFully(parsableByteArray.e(), 0, length);
                parsableByteArray.Z(4);
                streamHolder.streamInfo = flacStreamMetadata.b(ImmutableList.of(PictureFrame.a(parsableByteArray)));
            } else {
                // Any other type is consumed whole, header included, and ignored.
                extractorInput.skipFully(length);
            }
        }
        return lastBlock;
    }

    public static FlacStreamMetadata.SeekTable readSeekTableBlock(ExtractorInput extractorInput, int length) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(length);
        extractorInput.readFully(parsableByteArray.e(), 0, length);
        return parseSeekTable(parsableByteArray);
    }

    public static FlacStreamMetadata.SeekTable parseSeekTable(ParsableByteArray parsableByteArray) {
        parsableByteArray.Z(1);
        int length = parsableByteArray.O();
        long endPosition = (long) parsableByteArray.f() + length;
        // Each seek point takes SEEK_POINT_SIZE bytes, so a 54-byte table yields 3 points; any
        // remainder below 18 is not read as a point.
        int seekPointCount = length / 18;
        long[] sampleNumbers = new long[seekPointCount];
        long[] offsets = new long[seekPointCount];
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = parsableByteArray.E();
            // A value of -1 ends the table early
            if (sampleNumber == -1) {
                // Both arrays are cut to the i points read so far, e.g. a -1 at index 2 leaves two
                // points.
                long[] trimmedSampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                sampleNumbers = trimmedSampleNumbers;
                break;
            }
            sampleNumbers[i] = sampleNumber;
            offsets[i] = parsableByteArray.E();
            parsableByteArray.Z(2);
        }
        // The final call is given the distance from the current position to endPosition, whether
        // the loop ran out or stopped at -1.
        parsableByteArray.Z((int) (endPosition - parsableByteArray.f()));
        return new FlacStreamMetadata.SeekTable(sampleNumbers, offsets);
    }

    public static FlacStreamMetadata readStreamInfo(ExtractorInput extractorInput) throws IOException {
        byte[] streamInfoBytes = new byte[38];
        // The 38 bytes include the 4 header bytes peeked in readMetadataBlock, which is why the
        // body is parsed from offset 4.
        extractorInput.readFully(streamInfoBytes, 0, 38);
        return new FlacStreamMetadata(streamInfoBytes, 4);
    }

    public static void expectFlacMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.readFully(parsableByteArray.e(), 0, 4);
        if (parsableByteArray.N() != 1716281667) {
            throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker.", null);
        }
    }

    public static List<String> readVorbisComments(ExtractorInput extractorInput, int length) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(length);
        extractorInput.readFully(parsableByteArray.e(), 0, length);
        parsableByteArray.Z(4);
        return Arrays.asList(VorbisUtil.i(parsableByteArray, false, false).comments);
    }

    @Nullable3
    public static Metadata readMetadata(ExtractorInput extractorInput, boolean skipFilter) throws IOException {
        Id3Filters.Filter filter;
        if (skipFilter) {
            filter = null;
        } else {
            filter = Id3Filters.ID3_FILTER;
        }
        Metadata metadata = new Id3Parser().parse(extractorInput, filter);
        // Both a null result and one for which e() returns 0 are reported as null.
        if (metadata == null || metadata.e() == 0) {
            return null;
        }
        return metadata;
    }
}
