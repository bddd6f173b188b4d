package com.cysalix.mixc;

import android.os.Handler;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Estimates bandwidth by listening to data transfers.
 *
 * <p>The bandwidth estimate is calculated using a {@link ElapsedTimer}.
 */
@UnstableApi
public class SlidingBandwidthMeter implements BandwidthMeter {

  /** Builder for a bandwidth meter. */
  public static class Builder {

    public ElapsedTimer bandwidthEstimator;
    public int minSampleCount;
    public long minBytes;
    public Clock clock;

    /**
     * Creates a builder with default values. Use {@link #setBandwidthEstimator(ElapsedTimer)} to
     * change the {@link ElapsedTimer} used.
     */
    public Builder() {
      // minSampleCount and minBytes stay 0 unless set. An estimate is then published from the
      // first sample with any bytes.
      clock = Clock.DEFAULT;
      bandwidthEstimator = new SlidingPercentileBandwidthEstimator();
    }

    /**
     * Sets the {@link ElapsedTimer} to be used.
     *
     * @param bandwidthEstimator The {@link ElapsedTimer} to be used.
     * @return This builder.
     */
    @CanIgnoreReturnValue
    public Builder setBandwidthEstimator(ElapsedTimer bandwidthEstimator) {
      Assertions.checkNotNull(bandwidthEstimator);
      this.bandwidthEstimator = bandwidthEstimator;
      return this;
    }

    /**
     * Sets the minimum number of samples to be taken into account in the estimation.
     *
     * @param minSampleCount The minimum number of samples to be taken into account in the
     *     estimation.
     * @return This builder.
     */
    @CanIgnoreReturnValue
    public Builder setMinSampleCount(int minSampleCount) {
      Assertions.checkArgument(minSampleCount >= 0);
      this.minSampleCount = minSampleCount;
      return this;
    }

    /**
     * Sets the minimum number of bytes to be transferred in order to consider the first estimate.
     *
     * @param minBytes The minimum number of bytes to be transferred in order to consider the first
     *     estimate.
     * @return This builder.
     */
    @CanIgnoreReturnValue
    public Builder setMinBytes(long minBytes) {
      Assertions.checkArgument(minBytes >= 0L);
      this.minBytes = minBytes;
      return this;
    }

    /** Sets the {@link Clock} to be used. */
    @VisibleForTesting
    @CanIgnoreReturnValue
    public Builder setClock(Clock clock) {
      this.clock = clock;
      return this;
    }

    /** Creates the bandwidth meter. */
    public SlidingBandwidthMeter build() {
      return new SlidingBandwidthMeter(this);
    }
  }

  public final BandwidthMeter2.BandwidthEventListener.ListenerDispatcher eventDispatcher;

  public final ElapsedTimer bandwidthEstimator;
  public final int minSampleCount;
  public final long minBytes;
  public final Clock clock;

  public int sampleCount;
  public int activeTransferCount;
  public long totalBytesInWindow;
  public long bytesSinceSample;
  public long transferStartTimeMs;
  public long bitrateEstimate;
  public long lastReportedBitrate;

  public SlidingBandwidthMeter(Builder builder) {
    this.bandwidthEstimator = builder.bandwidthEstimator;
    this.minSampleCount = builder.minSampleCount;
    this.minBytes = builder.minBytes;
    this.clock = builder.clock;
    eventDispatcher = new BandwidthMeter2.BandwidthEventListener.ListenerDispatcher();
    // Long.MIN_VALUE means no estimate yet. notifyBandwidthSample never reports it.
    bitrateEstimate = Long.MIN_VALUE;
    lastReportedBitrate = Long.MIN_VALUE;
  }

  @Override
  public long getBitrateEstimate() {
    return bitrateEstimate;
  }

  @Override
  public void addEventListener(
      Handler eventHandler, BandwidthMeter2.BandwidthEventListener eventListener) {
    eventDispatcher.addListener(eventHandler, eventListener);
  }

  @Override
  public void removeEventListener(BandwidthMeter2.BandwidthEventListener eventListener) {
    eventDispatcher.removeListener(eventListener);
  }

  @Override
  public void onTransferInitializing(androidx.media3.datasource.a dataSource) {}

  @Override
  public void onTransferStart(androidx.media3.datasource.a dataSource) {
    // Overlapping transfers share one timing span that starts with the first of them.
    if (activeTransferCount == 0) {
      transferStartTimeMs = clock.elapsedRealtime();
    }
    activeTransferCount++;
  }

  @Override
  public void onBytesTransferred(androidx.media3.datasource.a dataSource, int bytesTransferred) {
    bytesSinceSample += bytesTransferred;
    totalBytesInWindow += bytesTransferred;
  }

  @Override
  public void onTransferEnd(androidx.media3.datasource.a dataSource) {
    Assertions.checkState(activeTransferCount > 0);
    // A sample is taken only when the last active transfer ends. Bytes from all overlapping
    // transfers count together.
    if (--activeTransferCount <= 0) {
      int elapsedMs = (int) (clock.elapsedRealtime() - transferStartTimeMs);
      // A zero-length span adds no sample. Its bytes carry over into the next one.
      if (elapsedMs > 0) {
        // Milliseconds are converted to microseconds, so 250 ms is passed as 250000.
        bandwidthEstimator.setWindow(bytesSinceSample, (1000L * elapsedMs));
        // The estimate is published only after more than minSampleCount samples and more than
        // minBytes in the window. With minSampleCount 2, the third sample is the first used.
        if (++sampleCount > minSampleCount && totalBytesInWindow > minBytes) {
          bitrateEstimate = bandwidthEstimator.getTime();
        }
        notifyBandwidthSample(elapsedMs, bytesSinceSample, bitrateEstimate);
        bytesSinceSample = 0;
      }
    }
  }

  @Override
  public void onNetworkChanged(long bitrate) {
    long nowMs = clock.elapsedRealtime();
    // Elapsed is 0 when no transfer is active.
    int elapsedMs = activeTransferCount > 0 ? (int) (nowMs - transferStartTimeMs) : 0;
    // Reports the new bitrate before all window state is reset.
    notifyBandwidthSample(elapsedMs, bytesSinceSample, bitrate);
    bandwidthEstimator.reset();
    bitrateEstimate = Long.MIN_VALUE;
    // Restarts timing now, so a transfer still active is measured from the change.
    transferStartTimeMs = nowMs;
    bytesSinceSample = 0;
    sampleCount = 0;
    totalBytesInWindow = 0;
  }

  public final void notifyBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
    // Skips reporting when there is no estimate, or when a zero-time, zero-byte call would repeat
    // the last reported bitrate.
    if (bitrateEstimate == Long.MIN_VALUE
        || (elapsedMs == 0 && bytes == 0 && bitrateEstimate == lastReportedBitrate)) {
      // Don't report in this case.
    } else {
      lastReportedBitrate = bitrateEstimate;
      eventDispatcher.notifyBandwidthSample(elapsedMs, bytes, bitrateEstimate);
    }
  }
}
