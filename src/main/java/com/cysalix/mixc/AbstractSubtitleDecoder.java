/*
 * Runs a fixed pool of input and output buffers around a subtitle decoding step that subclasses
 * supply through decode, isNewSubtitleDataAvailable and createSubtitle. A caller takes an input
 * buffer with dequeueInputBuffer, fills it, and hands it back with queueInputBuffer. That call
 * either recycles the buffer at once or places it in a priority queue ordered by
 * PrioritizedInputBuffer.compareTo. dequeueOutputBuffer then drains queued buffers whose timeUs is
 * at or before subsampleOffsetUs, decoding each one and returning an output buffer as soon as new
 * subtitle data exists. flush returns every held input buffer to the free pool.
 */
package com.cysalix.mixc;

import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class AbstractSubtitleDecoder implements SubtitleDecoder {
    /**
     * Ten input buffers are created up front; when all of them are handed out or queued,
     * dequeueInputBuffer returns null.
     */
    public static final int NUM_INPUT_BUFFERS = 10;
    /**
     * The constructor builds its output buffers from the literal 2, not from this constant; with
     * both output buffers in use, dequeueOutputBuffer returns null before touching the input
     * queue.
     */
    public static final int NUM_OUTPUT_BUFFERS = 2;
    /**
     * Filled buffers waiting to be decoded, polled in compareTo order, so among buffers alike in
     * o() the earliest timeUs comes first and the lower queueNumber breaks ties.
     */
    public final PriorityQueue<PrioritizedInputBuffer> queuedInputBuffers;
    public final ArrayDeque<PrioritizedInputBuffer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Counter stamped onto each queued buffer as its queueNumber and then incremented; flush
     * resets it to zero.
     */
    public long queuedInputBufferCount;
    /**
     * The buffer last returned by dequeueInputBuffer and not yet queued back; it is null when no
     * buffer is out.
     */
    @Nullable3
    public PrioritizedInputBuffer currentInputBuffer;
    /**
     * Time cutoff: dequeueOutputBuffer only takes queued buffers whose timeUs is less than or
     * equal to this value.
     */
    public long subsampleOffsetUs;

    public abstract Subtitle createSubtitle();

    /**
     * Called by dequeueOutputBuffer for each due buffer, after which that buffer goes back to the
     * free pool for reuse.
     */
    public abstract void decode(TimedInputBuffer inputBuffer);

    /**
     * Checked right after each decode; a true result makes dequeueOutputBuffer build a Subtitle
     * through createSubtitle and stop draining.
     */
    public abstract boolean isNewSubtitleDataAvailable();

    @Override
    public abstract String getName();

    /**
     * Output buffers get releaseOutputBuffer as their callback, so calling release on one returns
     * it to availableOutputBuffers.
     */
    public AbstractSubtitleDecoder() {
        for (int i = 0; i < NUM_INPUT_BUFFERS; i++) {
            this.availableInputBuffers.add(new PrioritizedInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i2 = 0; i2 < 2; i2++) {
            this.availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    /**
     * Sets the cutoff that dequeueOutputBuffer compares against each buffer's timeUs.
     */
    @Override
    public void a(long subsampleOffsetUs) {
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    /**
     * Returns queued buffers and any handed-out input buffer to the free pool and resets the
     * counter and cutoff; output buffers already handed out are not reclaimed here.
     */
    @Override
    public void flush() {
        this.queuedInputBufferCount = 0L;
        this.subsampleOffsetUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(Util.o(this.queuedInputBuffers.poll()));
        }
        if (this.currentInputBuffer != null) {
            releaseInputBuffer(this.currentInputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    @Nullable3
    public TimedInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        Assertions.i(this.currentInputBuffer == null);
        // Returns null rather than waiting when all ten input buffers are in use.
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        this.currentInputBuffer = this.availableInputBuffers.pollFirst();
        return this.currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(TimedInputBuffer inputBuffer) throws SubtitleDecoderException {
        Assertions.a(inputBuffer == this.currentInputBuffer);
        PrioritizedInputBuffer inputBuffer2 = (PrioritizedInputBuffer) inputBuffer;
        // When m() is true the buffer skips the queue and goes straight back to the free pool.
        if (inputBuffer2.m()) {
            releaseInputBuffer(inputBuffer2);
        } else {
            // The arrival order is stamped before insertion because compareTo reads queueNumber to
            // break timeUs ties; two buffers at timeUs 5000 stamped 3 and 4 leave the queue as 3,
            // then 4.
            PrioritizedInputBuffer.setQueueNumber(inputBuffer2, this.queuedInputBufferCount);
            this.queuedInputBufferCount++;
            this.queuedInputBuffers.add(inputBuffer2);
        }
        // Cleared in both branches, so the next dequeueInputBuffer finds no buffer outstanding.
        this.currentInputBuffer = null;
    }

    @Override
    @Nullable3
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checked first, so either exit of the loop below that polls an output buffer is sure to
        // find one.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Peeking before polling leaves later buffers queued: with subsampleOffsetUs 2000 and
        // queued times 1500 and 2500, only the 1500 buffer is taken.
        while (!this.queuedInputBuffers.isEmpty() && Util.o(this.queuedInputBuffers.peek()).timeUs <= this.subsampleOffsetUs) {
            PrioritizedInputBuffer inputBuffer = Util.o(this.queuedInputBuffers.poll());
            // When o() is true, no decoding happens and an output buffer with e(4) applied is
            // returned.
            if (inputBuffer.o()) {
                SubtitleOutputBuffer outputBuffer = Util.o(this.availableOutputBuffers.pollFirst());
                outputBuffer.e(4);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            // A buffer that decodes without new data is recycled, and the loop moves on to the
            // next due buffer.
            decode(inputBuffer);
            if (isNewSubtitleDataAvailable()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer2 = Util.o(this.availableOutputBuffers.pollFirst());
                outputBuffer2.u(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(inputBuffer);
                return outputBuffer2;
            }
            releaseInputBuffer(inputBuffer);
        }
        // Null means no due buffer produced output; a later call with more input or a later cutoff
        // may succeed.
        return null;
    }

    @Nullable3
    public final SubtitleOutputBuffer getAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    public final long getSubsampleOffsetUs() {
        return this.subsampleOffsetUs;
    }

    /**
     * The shared return path for input buffers that are skipped, decoded or flushed; f() runs on
     * each buffer before it rejoins the free pool.
     */
    public final void releaseInputBuffer(PrioritizedInputBuffer inputBuffer) {
        inputBuffer.f();
        this.availableInputBuffers.add(inputBuffer);
    }

    /**
     * Reached through each ReleasableOutputBuffer's release callback; f() runs before the buffer
     * rejoins the pool.
     */
    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.f();
        this.availableOutputBuffers.add(outputBuffer);
    }

    /**
     * Output buffer whose release hands it back through releaseCallback to the decoder that
     * created it.
     */
    public static final class ReleasableOutputBuffer extends SubtitleOutputBuffer {
        public PlayableMediaBase.Listener<ReleasableOutputBuffer> releaseCallback;

        public ReleasableOutputBuffer(PlayableMediaBase.Listener<ReleasableOutputBuffer> releaseCallback) {
            this.releaseCallback = releaseCallback;
        }

        @Override
        public final void release() {
            this.releaseCallback.onComplete(this);
        }
    }

    /**
     * Input buffer type held in queuedInputBuffers; queueNumber is assigned only when the buffer
     * is queued.
     */
    public static final class PrioritizedInputBuffer extends TimedInputBuffer implements Comparable<PrioritizedInputBuffer> {
        public long queueNumber;

        public PrioritizedInputBuffer() {
        }

        /**
         * Static setter that returns the number it stored.
         */
        public static long setQueueNumber(PrioritizedInputBuffer rawPrioritizedInputBuffer, long number) {
            rawPrioritizedInputBuffer.queueNumber = number;
            return number;
        }

        // end-of-stream buffers sort last, then by time, then by queue order
        @Override // java.lang.Comparable
        public int compareTo(PrioritizedInputBuffer other) {
            if (o() != other.o()) {
                return !o() ? -1 : 1;
            }
            // Only the sign of delta matters: timeUs 1000 against 3000 gives -2000, so this buffer
            // orders first.
            long delta = this.timeUs - other.timeUs;
            if (delta == 0) {
                delta = this.queueNumber - other.queueNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta <= 0 ? -1 : 1;
        }
    }
}
