package com.cysalix.mixc;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

/**
 * info: 跟踪 MP3 内容中丢失的时间戳，以便在每个输出缓冲区上设置时间戳值。
 */
public final class Mp3TimestampTracker {
	public static final String TAG = "C2Mp3TimestampTracker";

	// Number of initial samples left out of the timestamp calculation.
	public static final long DECODER_DELAY_SAMPLES = 529;

	public long sampleCount;
	public long baseTimeUs;
	public boolean useInputTimestamps;

	/**
	 * Resets the tracker.
	 */
	public void reset() {
		sampleCount = 0;
		baseTimeUs = 0;
		useInputTimestamps = false;
	}

	/**
	 * Update the current MP3 buffer and return the timestamp that it should be assigned to.
	 *
	 * @param format The format associated with the buffer.
	 * @param buffer The current buffer.
	 * @return The timestamp for this buffer.
	 */
	public long getAdjustedTimeUs(androidx.media3.common.h format, DecoderInputBuffer buffer) {
		// When the first buffer is received, record its timestamp.
		if (sampleCount == 0) {
			// Also after reset(), the next buffer's timestamp becomes the base.
			baseTimeUs = buffer.l;
		}
		if (useInputTimestamps) {
			return buffer.l;
		}

		ByteBuffer buffer1 = Assertions.checkNotNull(buffer.j);
		// Read the 4-byte MPEG audio header.
		int sampleHeader = 0;
		// Absolute gets read bytes 0 to 3 big-endian without moving the buffer position.
		for (int i = 0; i < 4; i++) {
			sampleHeader <<= 8;
			sampleHeader |= buffer1.get(i) & 0xFF;
		}

		int frameCount = MpegAudioHeaders.parseSampleCount(sampleHeader);
		// An invalid header switches to input timestamps until reset() is called.
		if (frameCount == -1) {
			useInputTimestamps = true;
			sampleCount = 0;
			baseTimeUs = buffer.l;
			DebugLogger.warn(TAG, "MPEG audio header is invalid.");
			return buffer.l;
		}

		// Computed before adding frameCount, so it marks the start of this buffer.
		long timeUs = getSampleTimeUs(format.F);
		sampleCount += frameCount;
		return timeUs;
	}

	/**
	 * Returns the timestamp for a buffer with the given {@code format}.
	 *
	 * @param format The format associated with the buffer.
	 * @return The timestamp for this buffer.
	 */
	public long getBufferTimeUs(androidx.media3.common.h format) {
		return getSampleTimeUs(format.F);
	}

	public final long getSampleTimeUs(long sampleRate) {
		// E.g. sampleCount 1681 at 44100: (1681 - 529) * 1000000 / 44100 = 26122 us after base;
		// below 529 samples the offset clamps to 0.
		return baseTimeUs + Math.max(0L, (sampleCount - DECODER_DELAY_SAMPLES) * 1000000L / sampleRate);
	}
}
