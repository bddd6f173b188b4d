package com.cysalix.mixc;

import android.util.Pair;

import androidx.media3.extractor.metadata.id3.MlltFrame;

/**
 * A {@link SeekMap2} for MPEG audio streams built from an MLLT frame, interpolating between the
 * frame's reference entries.
 */
public final class MlltSeekMap implements SeekMap2 {

  public final long[] timesUs;
  public final long[] positionsBytes;
  public final long durationUs;

  /**
   * An unset duration ({@code -9223372036854775807L}) is derived from the last entry of
   * {@code positionsBytes}.
   */
  public MlltSeekMap(long[] timesUs, long[] positionsBytes, long durationUs) {
    this.timesUs = timesUs;
    this.positionsBytes = positionsBytes;
    // Only an unset duration reads the last positionsBytes entry, so in that case the array must
    // be non-empty.
    this.durationUs = durationUs == -9223372036854775807L ? Util.o1(positionsBytes[positionsBytes.length - 1]) : durationUs;
  }

  /**
   * Creates a {@link MlltSeekMap} from an MLLT frame, accumulating its reference and deviation
   * values starting from {@code referencePositionBytes} and zero.
   *
   * @return A new {@link MlltSeekMap} based on {@code frame}.
   */
  public static MlltSeekMap fromMlltFrame(
      long referencePositionBytes, MlltFrame frame, long durationUs) {
    // One more entry than frame.k holds: index 0 is the starting point before any accumulation.
    int frameCount = frame.k.length + 1;
    long[] timesUs = new long[frameCount];
    long[] positionsBytes = new long[frameCount];

    // Example: referencePositionBytes 100, frame.i 26, frame.k {1,2}, frame.j 400, frame.l {3,4}
    // give timesUs {100,127,155} and positionsBytes {0,403,807}.
    timesUs[0] = referencePositionBytes;
    positionsBytes[0] = 0;
    long totalTimeMs = referencePositionBytes;
    long totalBytes = 0;
    for (int i = 1; i <= frame.k.length; i++) {
      // Each step adds the fixed frame.i or frame.j plus that entry's frame.k or frame.l value, so
      // both totals grow cumulatively.
      totalTimeMs += frame.i + frame.k[i - 1];
      totalBytes += frame.j + frame.l[i - 1];
      timesUs[i] = totalTimeMs;
      positionsBytes[i] = totalBytes;
    }

    return new MlltSeekMap(timesUs, positionsBytes, durationUs);
  }

  /**
   * Looks up {@code timeUs} in {@code timesUs} and interpolates the matching value in
   * {@code positionsBytes}.
   *
   * @return A {@link Pair} of the resolved key and the interpolated value.
   */
  public static Pair<Long, Long> interpolateSeekPosition(
      long timeUs, long[] timesUs, long[] positionsBytes) {
    int index =
        Util.n(timesUs, timeUs, true, true);
    long timeAtIndexUs = timesUs[index];

    long resolvedTimeUs;
    long resolvedPositionBytes;

    // The last index has no following entry, so the stored key and value are returned as they are.
    if (index + 1 == timesUs.length) {
      // Past the last entry: no following point to interpolate towards.
      resolvedTimeUs = timeAtIndexUs;
      resolvedPositionBytes = positionsBytes[index];
    } else {
      // Linear interpolation between the entries at index and index + 1.
      long nextTimeUs = timesUs[index + 1];

      resolvedTimeUs = timeUs;
      // Example: keys {0,100}, values {0,1000}, timeUs 25 gives 0.25 × 1000 + 0 = 250. Equal
      // neighbouring keys use fraction 0 to avoid dividing by zero.
      resolvedPositionBytes =
          (long) (((nextTimeUs == timeAtIndexUs)
                  ? 0.0
                  : ((double) timeUs - timeAtIndexUs) / (nextTimeUs - timeAtIndexUs))
              * (positionsBytes[index + 1] - positionsBytes[index]))
              + positionsBytes[index];
    }

    return Pair.create(resolvedTimeUs, resolvedPositionBytes);
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    timeUs = Util.g2(Util.x(timeUs, 0, durationUs));
    // The argument order is the reverse of getTimeUs: the lookup runs over positionsBytes and the
    // value comes from timesUs.
    Pair<Long, Long> resolvedTimeAndPosition = interpolateSeekPosition(timeUs, positionsBytes, timesUs);

    return new SeekMap.SeekPoints(new SeekPoint(Util.o1(resolvedTimeAndPosition.first), resolvedTimeAndPosition.second));
  }

  @Override
  public boolean isSeekable() {
    // Always seekable, whatever the entries hold.
    return true;
  }

  @Override
  public long getTimeUs(long timeUs) {
    return Util.o1(interpolateSeekPosition(timeUs, timesUs, positionsBytes).second);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getDataEndPosition() {
    // -1 is returned for every instance.
    return -1L;
  }
}
