package com.cysalix.mixc;

import java.util.NoSuchElementException;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;

/** An iterator of chunks. */
@UnstableApi
public interface ChunkIterator {

  /** An iterator that provides no chunks. */
  ChunkIterator EMPTY_ITERATOR =
      new ChunkIterator() {

        // There is never a current chunk, so every accessor for one throws NoSuchElementException.
        @Override
        public long getChunkStartTimeUs() {
          throw new NoSuchElementException();
        }

        @Override
        public long getChunkEndTimeUs() {
          throw new NoSuchElementException();
        }

        @Override
        public boolean isEnded() {
          // Reports ended from the start. next() never advances, and reset() has nothing to
          // restore.
          return true;
        }

        @Override
        public DataSpec getDataSpec() {
          throw new NoSuchElementException();
        }

        @Override
        public boolean next() {
          return false;
        }

        @Override
        public void reset() {}
      };

  /** Returns the start time of the current chunk. */
  long getChunkStartTimeUs();

  /** Returns the end time of the current chunk. */
  long getChunkEndTimeUs();

  /** Returns whether the end has been reached. */
  boolean isEnded();

  /** Returns the {@link DataSpec} of the current chunk. */
  DataSpec getDataSpec();

  /**
   * Advances the iterator to the next chunk.
   *
   * @return Whether there is a next chunk.
   */
  boolean next();

  /** Returns the iterator to its initial state. */
  void reset();
}
