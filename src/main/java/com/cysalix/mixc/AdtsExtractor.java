package com.cysalix.mixc;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 从 ADTS 比特流容器中提取数据。
 */
@UnstableApi
public final class AdtsExtractor implements Extractor {
	/**
	 * Each call builds a fresh extractor, so sniffing instances are not shared.
	 */
	public static final MediaExtractorSource SNIFFER_FACTORY = () -> new Extractor[]{new AdtsExtractor()};

	/**
	 * read() takes at most this many bytes per call.
	 */
	public static final int MAX_PACKET_SIZE = 2 * 1024;
	public static final int MAX_SNIFF_BYTES = 8 * 1024;
	/**
	 * Compared with the first three bytes of a 10-byte header read as a 24-bit value.
	 */
	private static final int ID3_TAG = 0x494433;
	/** The maximum number of frames to use to estimate the average frame size. */
	public static final int NUM_FRAMES_FOR_AVERAGE_FRAME_SIZE = 1000;
	public static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;
	public static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS = 1 << 1;

	public final int flags;
	public final AdtsReader3 reader;
	public final ParsableByteArray packetBuffer;

	public final ParsableByteArray scratch;
	public final BitReader scratchBits;

	public long timeUs;
	public int averageFrameSize;
	public long firstFrameOffset;


	public ExtractorOutput2 extractorOutput;
	public boolean startedPacket;
	public boolean seekMapSent;
	public boolean hasCalculatedAverageFrameSize;

	/** Creates a new extractor for ADTS bitstreams. */
	public AdtsExtractor() {
		this(0);
	}

	/**
	 * Creates a new extractor for ADTS bitstreams.
	 *
	 * @param flags Flags that control the extractor's behavior.
	 */
	public AdtsExtractor(int flags) {
		// ALWAYS implies the base flag, so checks of FLAG_ENABLE_CONSTANT_BITRATE_SEEKING alone
		// also pass.
		this.flags =
				(flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0
						? flags | FLAG_ENABLE_CONSTANT_BITRATE_SEEKING
						: flags;
		reader = new AdtsReader3(true);
		packetBuffer = new ParsableByteArray(MAX_PACKET_SIZE);
		// -1 means not yet known for both values.
		averageFrameSize = -1;
		firstFrameOffset = -1;
		// Ten bytes fits the largest peek, the ID3 header; scratchBits reads the same array.
		scratch = new ParsableByteArray(10);
		scratchBits = new BitReader(scratch.getData());
	}

	@Override
	public boolean sniff(ExtractorInput input) throws IOException {
		int startPosition = skipId3Tag(input);
		int headerPosition = startPosition;
		int totalValidFramesSize = 0;
		int validFramesCount = 0;
		while (true) {
			input.peekFully(scratch.getData(), 0, 2);
			scratch.setPosition(0);
			if (AdtsReader3.isAdtsSyncWord(scratch.readUnsignedShort())) {
				validFramesCount++;
				// Checked before adding the current frame, so e.g. three frames of 63 bytes (189
				// in total) plus a fourth sync word succeed.
				if (validFramesCount >= 4 && totalValidFramesSize > 188) {
					return true;
				}
				// The peek position is already past the 2 sync bytes, so scratch now holds header
				// bytes 2 to 5.
				input.peekFully(scratch.getData(), 0, 4);
				scratchBits.setBitPosition(14); // Skip to the frame length
				int frameSize = scratchBits.readBits(13);
				if (frameSize > 6) {
					totalValidFramesSize += frameSize;
					// Six header bytes have been peeked, and the frame length includes them.
					input.advancePeekPosition(frameSize - 6);
					continue;
				}
				// Too short for an ADTS frame; try the next position.
			}
			// Any failure restarts the search one byte further on with fresh counts.
			validFramesCount = 0;
			totalValidFramesSize = 0;
			headerPosition++;
			input.resetPeekPosition();
			input.advancePeekPosition(headerPosition);
			// Give up after 8 KiB of data without enough valid frames.
			if (headerPosition - startPosition >= MAX_SNIFF_BYTES) {
				return false;
			}
		}
	}

	@Override
	public void init(ExtractorOutput2 output) {
		extractorOutput = output;
		reader.createTracks(output, new PayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
	}

	@Override
	public void seek(long position, long timeUs) {
		startedPacket = false;
		reader.seek();
		this.timeUs = timeUs;
	}

	@Override
	public void release() {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
		Assertions.checkStateNotNull(extractorOutput);
		long inputLength = input.getLength();

		boolean canUseConstantBitrateSeeking =
				(this.flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0
						|| ((this.flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0 && inputLength != -1L);
		if (canUseConstantBitrateSeeking) {
			scanAverageFrameSize(input);
		}

		int bytesRead = input.read(packetBuffer.getData(), 0, MAX_PACKET_SIZE);
		boolean readEndOfStream = bytesRead == -1;
		// Sent before the end check so a seek map goes out even when the stream ends at once.
		outputSeekMap(inputLength, readEndOfStream);
		if (readEndOfStream) {
			return -1;
		}

		// Feed whatever data we have to the reader, regardless of whether the read finished or not.
		packetBuffer.setPosition(0);
		packetBuffer.setLimit(bytesRead);

		if (!startedPacket) {
			// Pass data to the reader as though it's contained within a single infinitely long packet.
			reader.packetStarted(timeUs, 4);
			startedPacket = true;
		}
		reader.consume(packetBuffer);
		// 0 asks for another read; -1 above signals end of input.
		return 0;
	}

	/**
	 * A simple method to find average adts frame size of the stream starting at the current position
	 * up to {@code NUM_FRAMES_FOR_AVERAGE_FRAME_SIZE} frames. Used in the implementation of
	 * constant bitrate seeking.
	 */
	public final void scanAverageFrameSize(ExtractorInput input) throws IOException {
		if (hasCalculatedAverageFrameSize) {
			return;
		}
		averageFrameSize = -1;
		input.resetPeekPosition();
		if (input.getPosition() == 0) {
			skipId3Tag(input);
		}

		long totalFrameSize = 0;
		int numValidFrames = 0;
		try {
			while (input.peekFully(scratch.getData(), 0, 2, true)) {
				scratch.setPosition(0);
				if (!AdtsReader3.isAdtsSyncWord(scratch.readUnsignedShort())) {
					// An invalid sync word discards the frames counted so far.
					numValidFrames = 0;
					break;
				}
				if (!input.peekFully(scratch.getData(), 0, 4, true)) {
					break;
				}

				scratchBits.setBitPosition(14); // frame_length starts from bit 31, 16 + 14 = 30
				int frameSize = scratchBits.readBits(13);
				if (frameSize <= 6) {
					// Stop scanning if the frame is wrong.
					hasCalculatedAverageFrameSize = true;
					// The flag is set first so a later call does not rescan.
					throw ParserException.createForMalformedContainer("Malformed ADTS stream", /* cause= */ null);
				}
				totalFrameSize += frameSize;

				if (++numValidFrames == NUM_FRAMES_FOR_AVERAGE_FRAME_SIZE) {
					break;
				}

				if (!input.advancePeekPositionFully(frameSize - 6, true)) {
					// reach the end of the data.
					break;
				}
			}
		} catch (EOFException e) {
			// Do nothing.
		}
		input.resetPeekPosition();

		if (numValidFrames > 0) {
			// E.g. 1000 frames totalling 371000 bytes give 371; an EOF mid-scan still averages the
			// frames counted.
			averageFrameSize = (int) (totalFrameSize / numValidFrames);
		} else {
			averageFrameSize = -1;
		}
		hasCalculatedAverageFrameSize = true;
	}

	@RequiresNonNull("extractorOutput")
	public final void outputSeekMap(long inputLength, boolean readEndOfStream) {
		// Sent at most once per extractor; seek() does not clear the flag.
		if (seekMapSent) {
			return;
		}
		boolean hasConstantBitrateSeeking =
				(this.flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0
						&& averageFrameSize > 0;
		if (hasConstantBitrateSeeking
				&& reader.getSampleDurationUs() == -9223372036854775807L
				&& !readEndOfStream) {
			// The reader hasn't read the first sample yet.
			return;
		}
		if (hasConstantBitrateSeeking && reader.getSampleDurationUs() != -9223372036854775807L) {
			boolean isConstantBitrateSeekingAlwaysEnabled =
					(this.flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING_ALWAYS) != 0;
			extractorOutput.seekMap(
					createSeekMap(inputLength, isConstantBitrateSeekingAlwaysEnabled));
		} else {
			extractorOutput.seekMap(new SeekMap.ConstantSeekMap(-9223372036854775807L));
		}
		seekMapSent = true;
	}

	public final SeekMap createSeekMap(long inputLength, boolean isConstantBitrateSeekingAlwaysEnabled) {
		int bitrate = computeBitrate(averageFrameSize, reader.getSampleDurationUs());
		return new ConstantBitrateSeekMap(
				inputLength, firstFrameOffset, bitrate, averageFrameSize, isConstantBitrateSeekingAlwaysEnabled);
	}

	/**
	 * Skips an ID3 tag at the current position and updates {@code firstFrameOffset}.
	 *
	 * @param input The input from which the ID3 tag is skipped.
	 * @return The first position after the last skipped tag.
	 */
	public final int skipId3Tag(ExtractorInput input) throws IOException {
		int firstFrameOffset = 0;
		while (true) {
			input.peekFully(scratch.getData(), 0, 10);
			scratch.setPosition(0);
			if (scratch.readUnsignedInt24() != ID3_TAG) {
				break;
			}
			scratch.skipBytes(3);
			int framesLength = scratch.readSynchSafeInt();
			// The size excludes the 10-byte header, e.g. size 1000 moves the offset by 1010;
			// consecutive tags accumulate.
			firstFrameOffset += 10 + framesLength;
			// Ten header bytes are already peeked, so only the tag body is skipped.
			input.advancePeekPosition(framesLength);
		}
		input.resetPeekPosition();
		input.advancePeekPosition(firstFrameOffset);
		// Record the first frame offset once.
		if (this.firstFrameOffset == -1) {
			this.firstFrameOffset = firstFrameOffset;
		}
		return firstFrameOffset;
	}

	public static int computeBitrate(int averageFrameSize, long samplesPerSecond) {
		// createSeekMap passes the sample duration in microseconds; e.g. 371 bytes over 23219 us
		// gives 8 * 371 * 1000000 / 23219 = 127826. Long math avoids overflow before the cast.
		return (int) (8L * averageFrameSize * 1000000L / samplesPerSecond);
	}

	/**
	 * Source retention, so the annotation is gone at runtime.
	 */
	@Documented
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.TYPE_USE)
	public @interface TypeUseMarker {}

}
