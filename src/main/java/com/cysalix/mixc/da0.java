package com.cysalix.mixc;

import androidx.media3.datasource.cache.Cache;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Downloads data into a {@link Cache}.
 */
@ds7
public final class da0 {
  /**
   * 128 * 1024 = 131072 bytes. It is used when no temporary buffer is given.
   */
  public static final int DEFAULT_BUFFER_SIZE = 128 * 1024;


    public final Cache cache;
  public final vz0 dataSpec;
  public final byte[] buffer;
  @d45 public final ProgressListener progressListener;
  public final androidx.media3.datasource.cache.a cacheDataSource;
  public final String cacheKey;

  public long nextPosition;
  public long endPosition;
  public long bytesCached;

  public volatile boolean isCanceled;

  /**
   * Listener to be notified about the progress.
   */
  public interface ProgressListener {

    /**
     * Called when progress is made during a {@link #cache()} operation.
     *
     * @param requestLength The content length requested for caching in bytes, or -1 if unknown.
     * @param bytesCached The number of bytes that are cached.
     * @param newBytesCached The number of bytes that the operation added to the cache.
     */
    void onProgress(long requestLength, long bytesCached, long newBytesCached);
  }

  /**
   * @param dataSource The data source to read from; its cache receives the data.
   * @param dataSpec Defines the data to be cached.
   * @param temporaryBuffer A temporary buffer to be used during caching. If {@code null} a new
   *     buffer of length {@code 131072} will be allocated.
   * @param progressListener A listener to receive progress updates, or {@code null}.
   */
  public da0(
      androidx.media3.datasource.cache.a dataSource,
      vz0 dataSpec,
      @d45 byte[] temporaryBuffer,
      @d45 ProgressListener progressListener) {
    this.cacheDataSource = dataSource;
    this.cache = dataSource.u();
    this.dataSpec = dataSpec;
    buffer = temporaryBuffer != null ? temporaryBuffer : new byte[DEFAULT_BUFFER_SIZE];
    this.progressListener = progressListener;
    cacheKey = dataSource.v().a(dataSpec);
    // Caching starts at the spec's start position and advances as blocks are skipped or read.
    nextPosition = dataSpec.g;
  }

  /**
   * Downloads the data defined by {@code dataSpec}, storing it in the cache. If a cached copy of
   * the data exists, only the pieces that are missing are downloaded.
   *
   * @throws InterruptedIOException If the operation has been canceled.
   * @throws IOException If an error occurs reading from the input or writing to the cache.
   */
  @Dispatch
  public void cache() throws IOException {
    throwIfCanceled();
    // Bytes already in the cache for the range are counted before any download. The first progress
    // report includes them.
    bytesCached = cache.c(cacheKey, dataSpec.g, dataSpec.h);
    // A length of -1 means unknown. The end then comes from cache metadata and may still be -1,
    // meaning read until the source ends.
    if (dataSpec.h != -1L) {
      endPosition = dataSpec.g + dataSpec.h;
    } else {
      long contentLength = yr0.a(cache.b(cacheKey));
      endPosition = contentLength == -1L ? -1L : contentLength;
    }
    if (progressListener != null) {
      progressListener.onProgress(getRemainingLength(), bytesCached, 0);
    }

    // With an unknown end, only setEndPosition in readAndCache can stop this loop.
    while (endPosition == -1L || nextPosition < endPosition) {
      throwIfCanceled();
      long blockLength =
          endPosition == -1L ? Long.MAX_VALUE : endPosition - nextPosition;
      // A positive result is a cached run to skip. A negative result is the length of a gap to
      // download.
      long skipped = cache.g(cacheKey, nextPosition, blockLength);
      if (skipped > 0) {
        nextPosition += skipped;
        // These bytes are already cached, skip them...
      } else {
        skipped = -skipped;
        // A gap of Long.MAX_VALUE means "to the end", so it is read unbounded.
        if (skipped == Long.MAX_VALUE) {
          skipped = -1L; // Until the end of the data.
        }
        nextPosition += readAndCache(nextPosition, skipped);
      }
    }
  }

  /**
   * Cancels the operation.
   */
  public void cancel() {
    // The flag is checked before every open and read and surfaces as InterruptedIOException.
    isCanceled = true;
  }

  public final long getRemainingLength() {
    // Measured from the spec start, not the current position. Start 100 and end 600 give 500.
    return endPosition != -1L ? endPosition - dataSpec.g : -1L;
  }

  public final void addCachedBytes(long bytesCached) {
    this.bytesCached += bytesCached;
    if (progressListener != null) {
      progressListener.onProgress(getRemainingLength(), this.bytesCached, bytesCached);
    }
  }

  public final void setEndPosition(long endPosition) {
    // Listeners are notified only when the end actually changes.
    if (this.endPosition == endPosition) {
      return;
    }
    this.endPosition = endPosition;
    if (progressListener != null) {
      progressListener.onProgress(getRemainingLength(), bytesCached, 0);
    }
  }

  public final long readAndCache(long position, long length) throws IOException {
    // A block is last when it reaches the known end or is unbounded.
    boolean isLastBlock = (position + length == endPosition) || length == -1L;
    boolean isDataSourceOpen = true;
    long resolvedLength;
    // A bounded open is tried first. If it fails, the source is closed and reopened unbounded at
    // the same position.
    if (length != -1L) {
      vz0 boundedDataSpec =
          dataSpec.a().i(position).h(length).a();
      try {
        resolvedLength = cacheDataSource.a(boundedDataSpec);
      } catch (IOException e) {
        uz0.a(cacheDataSource);
        resolvedLength = -1L;
        isDataSourceOpen = false;
      }
    } else {
      resolvedLength = -1L;
      isDataSourceOpen = false;
    }
    if (!isDataSourceOpen) {
      // Re-check cancellation before the second open.
      throwIfCanceled();
      vz0 unboundedDataSpec =
          dataSpec.a().i(position).h(-1L).a();
      try {
        resolvedLength = cacheDataSource.a(unboundedDataSpec);
      } catch (IOException e) {
        uz0.a(cacheDataSource);
        throw e;
      }
    }
    int totalBytesRead;
    try {
      // An open that reports a length fixes the end early. Position 1000 with 500 resolved gives
      // end 1500.
      if (isLastBlock && resolvedLength != -1L) {
        setEndPosition(position + resolvedLength);
      }
      int bytesRead = 0;
      totalBytesRead = 0;
      // Reads until the source returns -1, reporting each chunk as it arrives.
      while (bytesRead != -1) {
        throwIfCanceled();
        bytesRead = cacheDataSource.read(buffer, 0, buffer.length);
        if (bytesRead != -1) {
          addCachedBytes(bytesRead);
          totalBytesRead += bytesRead;
        }
      }
      if (isLastBlock) {
        // The real byte count overrides the end for the last block. This lets the outer loop stop
        // when the length was unknown.
        setEndPosition(position + totalBytesRead);
      }
    } catch (IOException e) {
      // On error the source is closed and the exception rethrown. Only success reaches the plain
      // close below.
      uz0.a(cacheDataSource);
      throw e;
    }
    cacheDataSource.close();
    return totalBytesRead;
  }

  public final void throwIfCanceled() throws InterruptedIOException {
    if (isCanceled) {
      throw new InterruptedIOException();
    }
  }

}
