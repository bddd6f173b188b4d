package com.cysalix.mixc;

@ds7
public abstract class BoundedMediaChunk extends gg0 {

  public final long duration;

  public BoundedMediaChunk(
      androidx.media3.datasource.a dataSource,
      vz0 dataSpec,
      androidx.media3.common.h trackFormat,
      int trackSelectionReason,
      @d45 Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long duration) {
    super(
        dataSource,
        dataSpec,
        1,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        startTimeUs,
        endTimeUs);
    qj.g(trackFormat);
    this.duration = duration;
  }

  /**
   * Returns the index following this one, or -1 if unset.
   */
  public long getNextChunkIndex() {
    // -1 stays -1 to mean unset. Otherwise the next index is the stored value plus one, e.g. 4
    // gives 5.
    return duration != -1L ? 1L + duration : -1L;
  }

  /**
   * Returns whether the chunk has been fully loaded.
   */
  public abstract boolean isLoadCompleted();
}
