package com.cysalix.mixc;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Drops leadingTrimFrames at the start and trailingTrimFrames at the end. The last
 * trimBuffer.length bytes are held back until later input shows they are not the tail.
 */
public final class TrimAudioProcessor extends androidx.media3.common.audio.b {

    public static final int STEREO_CHANNEL_COUNT = 2;

    public int leadingTrimFrames;
    public int trailingTrimFrames;

    // Configuration specific.
    public boolean active;
    // Trimming specific.
    public byte[] trimBuffer;
    public int remainingSkipBytes;
    public int pendingOutputBytes;
    public long outputFrameCount;

    /**
     * Create a new audio processor for trimming.
     */
    public TrimAudioProcessor() {
        // Empty until h() sizes it, so e() holds nothing back before then.
        trimBuffer = Util.EMPTY_BYTE_ARRAY;
    }

    /**
     * Sets the number of audio frames to trim from the start and end of audio passing through this
     * processor. The values take effect on the next flush after configuration.
     */
    public void setTrimFrameCount(int trimStartFrames, int trimEndFrames) {
        leadingTrimFrames = trimStartFrames;
        trailingTrimFrames = trimEndFrames;
    }

    /**
     * Returns the number of frames counted so far (skipped leading frames and dropped trailing
     * frames) since the last call to {@code #resetOutputFrameCount()}.
     */
    public long getOutputFrameCount() {
        return outputFrameCount;
    }

    /**
     * Resets the count returned by {@code #getOutputFrameCount()}.
     */
    public void resetOutputFrameCount() {
        outputFrameCount = 0;
    }

    // Checks the input format and activates trimming.
    @Override
    public AudioProcessor.a b(AudioProcessor.a inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        // Only formats whose c equals 2 are accepted.
        if (inputAudioFormat.c != STEREO_CHANNEL_COUNT) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        active = true;
        // active is set even when a.e is returned, so the next h() still rebuilds the trim state.
        return (leadingTrimFrames != 0 || trailingTrimFrames != 0) ? inputAudioFormat : AudioProcessor.a.e;
    }

    @Override
    public boolean c() {
        return super.c() && pendingOutputBytes == 0;
    }

    @Override
    public ByteBuffer d() {
        if (super.c() && pendingOutputBytes > 0) {
            // Because no more input will be queued, we provision enough space to write
            // out any data in the trim buffer.
            ((Buffer) k(pendingOutputBytes).put(trimBuffer, 0, pendingOutputBytes)).flip();
            pendingOutputBytes = 0;
        }
        return super.d();
    }

    @Override
    public void e(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            // Nothing to queue.
            return;
        }

        int bytesToSkip = Math.min(remaining, remainingSkipBytes);
        // Integer division: with b.d of 4, skipping 10 bytes adds 2.
        outputFrameCount += bytesToSkip / b.d;
        remainingSkipBytes -= bytesToSkip;
        ((Buffer) inputBuffer).position(position + bytesToSkip);

        if (remainingSkipBytes > 0) {
            // Wait for remaining bytes to skip.
            return;
        }

        // Bytes to send out to output after trimming the remaining input data.
        int remainingBytesToOutput = remaining - bytesToSkip;

        // The number of bytes we'd like to output (from an empty output buffer).
        int workingBytesToOutput = pendingOutputBytes + remainingBytesToOutput - trimBuffer.length;
        // Example: an 8-byte trimBuffer with 3 pending bytes receives 10 new bytes. 5 bytes go
        // out, 3 from trimBuffer and then 2 from the input, and the last 8 input bytes refill
        // trimBuffer.
        ByteBuffer buffer = k(workingBytesToOutput);
        int fixAmount = Util.constrainValue(workingBytesToOutput, 0, pendingOutputBytes);
        buffer.put(trimBuffer, 0, fixAmount);

        int pendingBytesOffset = Util.constrainValue(workingBytesToOutput - fixAmount, 0, remainingBytesToOutput);
        ((Buffer) inputBuffer).limit(inputBuffer.position() + pendingBytesOffset);
        buffer.put(inputBuffer);
        ((Buffer) inputBuffer).limit(limit);

        remainingBytesToOutput -= pendingBytesOffset;
        pendingOutputBytes -= fixAmount;
        // Shifts unsent held-back bytes to the front, then appends the leftover input.
        // pendingOutputBytes ends at most at trimBuffer.length.
        System.arraycopy(trimBuffer, fixAmount, trimBuffer, 0, pendingOutputBytes);
        inputBuffer.get(trimBuffer, pendingOutputBytes, remainingBytesToOutput);
        pendingOutputBytes += remainingBytesToOutput;

        ((Buffer) buffer).flip();
    }

    @Override
    public void i() {
        if (active) {
            // Count the buffered trailing bytes as frames and drop them.
            if (pendingOutputBytes > 0) {
                outputFrameCount += pendingOutputBytes / b.d;
            }
            pendingOutputBytes = 0;
        }
    }

    @Override
    public void h() {
        if (active) {
            active = false;
            // Trim values take effect only here, and only after b() has set active.
            int trimBufferSize = trailingTrimFrames * b.d;
            trimBuffer = new byte[trimBufferSize];
            remainingSkipBytes = leadingTrimFrames * b.d;
        }
        // Always cleared, so held-back bytes are discarded without being counted.
        pendingOutputBytes = 0;
    }

    @Override
    public void j() {
        trimBuffer = Util.EMPTY_BYTE_ARRAY;
    }

}
