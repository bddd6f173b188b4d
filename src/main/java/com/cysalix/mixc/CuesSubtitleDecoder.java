/*
 * Decodes one subtitle sample at a time, using a single reusable input buffer and a pool of two
 * output buffers. Callers must call dequeueInputBuffer, queueInputBuffer and dequeueOutputBuffer
 * in that order. The state field moves from idle to input dequeued to output queued and back to
 * idle, and a call out of turn either returns null or fails a check. Each output holds a
 * SingleCueSubtitle built by cueParser, and releasing an output buffer hands it back to the pool
 * through recycleOutputBuffer.
 */
package com.cysalix.mixc;

import androidx.media3.extractor.text.SubtitleDecoderException;

import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

@UnstableApi
public final class CuesSubtitleDecoder implements SubtitleDecoder {

  /**
   * Callers can hold at most this many outputs at once, and recycleOutputBuffer refuses to grow
   * the pool beyond it.
   */
  public static final int OUTPUT_BUFFER_COUNT = 2;

  public static final int STATE_IDLE = 0;
  public static final int STATE_INPUT_DEQUEUED = 1;
  public static final int STATE_OUTPUT_QUEUED = 2;

  // Subtitle state.
  public final CueParser cueParser;
  public final TimedInputBuffer inputBuffer;
  public final Deque<SubtitleOutputBuffer> availableOutputBuffers;

  // Decoder state
  public int state;
  public boolean released;

  public CuesSubtitleDecoder() {
    cueParser = new CueParser();
    inputBuffer = new TimedInputBuffer();
    availableOutputBuffers = new ArrayDeque<>();
    // Enqueue output buffers in reverse order so that
    // availableOutputBuffers.removeFirst return the output buffers in the allocation order.
    for (int i = 0; i < OUTPUT_BUFFER_COUNT; i++) {
      availableOutputBuffers.addFirst(
          new SubtitleOutputBuffer() {
            @Override
            public void release() {
              // Releasing an output buffer returns it to this decoder's pool rather than dropping
              // it.
              recycleOutputBuffer(this);
            }
          });
    }
    state = STATE_IDLE;
  }

  @Override
  public void setPositionUs(long timeUs) {
    // Do nothing
  }

  @Nullable // Return null to indicate that no input buffer is currently available.
  @Override
  public TimedInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
    Checks.checkState(!released);
    // Only one input can be in flight, so callers get null until its output is taken or flush
    // runs.
    if (state != STATE_IDLE) {
      return null;
    }
    state = STATE_INPUT_DEQUEUED;
    return inputBuffer;
  }

  @Override
  public void flush() {
    Checks.checkState(!released);
    // Clearing the single input buffer and going idle discards any input that was queued but not
    // yet turned into output; output buffers held by callers are left alone.
    inputBuffer.clear();
    state = STATE_IDLE;
  }

  @Override
  public void release() {
    // Every other method checks this flag, so after release they fail their state checks; release
    // itself makes no check.
    released = true;
  }

  @Nullable // Returns null if there is no output buffer available or if the input buffer hasn't
  // been processed into an output buffer yet.
  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
    Checks.checkState(!released);
    // Returns null both before an input is queued and while both output buffers are held by
    // callers; in the latter case the queued input stays until a buffer comes back.
    if (state != STATE_OUTPUT_QUEUED || availableOutputBuffers.isEmpty()) {
      return null;
    }
    SubtitleOutputBuffer outputBuffer = availableOutputBuffers.removeFirst();
    if (inputBuffer.isEndOfStream()) {
      outputBuffer.addFlag(4);
    } else {
      // The parsed cues and the input's timestamp form a subtitle with exactly one event.
      SingleCueSubtitle subtitle =
          new SingleCueSubtitle(
              inputBuffer.l,
              this.cueParser.decode(Checks.checkNotNull(inputBuffer.j).array()));
      outputBuffer.setContent(inputBuffer.l, subtitle, /* subsampleOffsetUs= */ 0);
    }
    // Clearing the input and going idle lets the next dequeueInputBuffer hand out the same buffer
    // again.
    inputBuffer.clear();
    state = STATE_IDLE;
    return outputBuffer;
  }

  @Override
  public String getName() {
    return "ExoplayerCuesDecoder";
  }

  @Override
  public void queueInputBuffer(TimedInputBuffer inputBuffer) throws SubtitleDecoderException {
    Checks.checkState(!released);
    // The caller must queue exactly the buffer it got from dequeueInputBuffer, and only after
    // dequeueing it.
    Checks.checkState(state == STATE_INPUT_DEQUEUED);
    Checks.checkArgument(this.inputBuffer == inputBuffer);
    state = STATE_OUTPUT_QUEUED;
  }

  public final void recycleOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    // These checks keep the pool from exceeding OUTPUT_BUFFER_COUNT and make a buffer released
    // twice fail the contains check.
    Checks.checkState(availableOutputBuffers.size() < OUTPUT_BUFFER_COUNT);
    Checks.checkArgument(!availableOutputBuffers.contains(outputBuffer));
    outputBuffer.clear();
    availableOutputBuffers.addFirst(outputBuffer);
  }

  /**
   * Subtitle with a single event time, whose cues apply from timeUs onward and not before.
   */
  public static final class SingleCueSubtitle implements RecordStore {

    public final long timeUs;
    public final ImmutableList<Cue> cues;

    public SingleCueSubtitle(long timeUs, ImmutableList<Cue> cues) {
      this.timeUs = timeUs;
      this.cues = cues;
    }

    @Override
    public int countSince(long timeUs) {
      // Returns 0 when the event lies after the query time and -1 otherwise; for example, with the
      // event at 5000, a query of 4000 gives 0 and a query of 5000 gives -1.
      return this. timeUs > timeUs ? 0 : -1;
    }

    @Override
    public List<Cue> findRecordsSince(long timeUs) {
      // For example, with the event at 5000, a query of 5000 returns the cues and a query of 4999
      // returns an empty list.
      return timeUs >= this. timeUs ? cues : ImmutableList.of();

    }

    @Override
    public long getTimestampAt(int i) {
      // Only index 0 exists, which matches count() returning 1.
      Checks.checkArgument(i == 0);
      return timeUs;
    }

    @Override
    public int count() {
      return 1;
    }
  }
}
