package com.cysalix.mixc;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Defines the cached content for a single resource.
 */
public final class CachedContent {

  public static final String TAG = "CachedContent";

  public final int id;
  public final String key;
  /**
   * The TreeSet order drives the floor and ceiling lookups in getSpanAt.
   */
  public final TreeSet<bs6> spans;
  public final ArrayList<SpanRange> locks;
  public ContentEncryption encryption;

  /**
   * Creates a CachedContent instance with empty metadata.
   *
   * @param id The cache file id.
   * @param key The cache key.
   */
  public CachedContent(int id, String key) {
    this(id, key, ContentEncryption.EMPTY);
  }

  /**
   * @param id The cache file id.
   * @param key The cache key.
   * @param encryption The content metadata.
   */
  public CachedContent(int id, String key, ContentEncryption encryption) {
    this.id = id;
    this.key = key;
    this.encryption = encryption;
    this.spans = new TreeSet<>();
    this.locks = new ArrayList<>();
  }

  public void addSpan(bs6 span) {
    spans.add(span);
  }

  public TreeSet<bs6> getSpans() {
    return spans;
  }

  /**
   * Applies {@code metadata} to the metadata.
   *
   * @return Whether the metadata has been changed.
   */
  public boolean updateMetadata(ExtraData metadata) {
    // A no-op update yields an equal value, so it returns false.
    ContentEncryption oldEncryption = encryption;
    encryption = oldEncryption.copyWith(metadata);
    return !encryption.equals(oldEncryption);
  }

  public ContentEncryption getMetadata() {
    return encryption;
  }

  /**
   * Returns a span containing the requested position in the resource.
   *
   * @param position The position of the requested span in the resource.
   * @param length The length of the span, or -1 if unbounded.
   * @return The span. If the requested position is not cached, this is a hole span that starts at
   *     the requested position with length equal to the minimum of {@code length} (when not -1)
   *     and the distance to the next cached span.
   */
  public bs6 getSpanAt(long position, long length) {
    // floor gives the last span starting at or before position. That span holds position only if
    // it ends past it: a span at 100 with length 50 covers 100 to 149.
    bs6 lookupSpan = bs6.k(key, position);
    bs6 floorSpan = spans.floor(lookupSpan);
    if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
      // The lookup position is contained within floorSpan.
      return floorSpan;
    }
    // A hole is cut at the next span. Position 150 with the next span at 200 and length 100 gives
    // a hole of 50. With length -1 and no later span, the hole stays open-ended.
    bs6 ceilSpan = spans.ceiling(lookupSpan);
    if (ceilSpan != null) {
      long holeLength = ceilSpan.position - position;
      length = length == -1 ? holeLength : Math.min(holeLength, length);
    }
    return bs6.i(key, position, length);
  }

  public bs6 commitSpan(bs6 cacheSpan, long length, boolean triggerEvent) {
    // The span must already be in the set. It is removed before its replacement is added, so the
    // set stays ordered.
    Assertions.i(spans.remove(cacheSpan));
    File file = Assertions.g(cacheSpan.file);
    if (triggerEvent) {
      File directory = Assertions.g(file.getParentFile());
      long position = cacheSpan.position;
      File newFile = bs6.l(directory, id, position, length);
      if (file.renameTo(newFile)) {
        file = newFile;
      } else {
        // If the rename fails, the old file is kept but the span is still committed with the new
        // length.
        DebugLogger.warn(TAG, "Failed to rename " + file + " to " + newFile);
      }
    }
    bs6 newCacheSpan = cacheSpan.d(file, length);
    spans.add(newCacheSpan);
    return newCacheSpan;
  }

  /**
   * The file is deleted only when the span was in the set.
   */
  public boolean removeSpan(SpanBase span) {
    if (this.spans.remove(span)) {
      File file = span.file;
      if (file != null) {
        file.delete();
      }
      return true;
    }
    return false;
  }

  /**
   * Returns the length of the continuously cached data starting from {@code position}, up to a
   * maximum of {@code length}, or the negated length of the uncached region if {@code position}
   * isn't cached.
   *
   * @param position The starting position of the data.
   * @param length The length of the data to be checked, in bytes.
   * @return The length of the continuously cached data, in bytes.
   */
  public long getCachedLength(long position, long length) {
    Assertions.a(position >= 0);
    Assertions.a(length >= 0);
    bs6 lastSpan = getSpanAt(position, length);
    if (lastSpan.isHoleSpan()) { // `position` isn't cached.
      // A negative result marks a hole. A hole of 30 checked with length 100 gives -30, and an
      // open-ended hole gives -length.
      return -Math.min(lastSpan.isOpenEnded() ? Long.MAX_VALUE : lastSpan.length, length);
    }

    long endPosition = position + length;
    // position + length past Long.MAX_VALUE wraps to a negative value, so it is clamped.
    if (endPosition < 0) { // Overflow.
      endPosition = Long.MAX_VALUE;
    }
    long currentEndPosition = lastSpan.position + lastSpan.length;
    if (currentEndPosition < endPosition) {
      // Extends the run over later spans that touch or overlap its end, and stops at the first
      // gap.
      for (bs6 next : spans.tailSet(lastSpan, false)) {
        if (next.position > currentEndPosition) {
          break;
        }
        // `next` is contiguous to the last
        currentEndPosition = Math.max(currentEndPosition, next.position + next.length);
        if (currentEndPosition >= endPosition) {
          break;
        }
      }
    }
    // Spans 0-100 and 100-250, checked from 50 with length 300, reach 250 and return 200.
    return Math.min(currentEndPosition - position, length);
  }

  /**
   * Tries to lock a range.
   *
   * @return Whether the requested range has been successfully locked.
   */
  public boolean tryLock(long position, long length) {
    // Any overlap refuses the lock. A length of -1 locks through the end.
    for (int i = 0; i < locks.size(); i++) {
      if (locks.get(i).overlapsRange(position, length)) {
        return false;
      }
    }
    locks.add(new SpanRange(position, length));
    return true;
  }

  /** Returns whether all ranges are unlocked. */
  public boolean hasNoLocks() {
    return locks.isEmpty();
  }

  /** Returns whether the range starting at {@code position} is locked. */
  public boolean isLocked(long position, long length) {
    for (int i = 0; i < locks.size(); i++) {
      if (locks.get(i).containsRange(position, length)) {
        return true;
      }
    }
    return false;
  }

  /** Releases the currently held range lock at {@code position}. */
  public void unlock(long position) {
    // Matches by start position only. Unlocking a position with no lock throws
    // IllegalStateException.
    for (int i = 0; i < locks.size(); i++) {
      if (locks.get(i).position == position) {
        locks.remove(i);
        return;
      }
    }
    throw new IllegalStateException();
  }

  /** Returns whether there are no spans. */
  public boolean isEmpty() {
    return spans.isEmpty();
  }

  @Override
  public int hashCode() {
    // Spans are left out of the hash even though equals compares them. Objects that are equal
    // still get equal hashes.
    int result = id;
    result = 31 * result + key.hashCode();
    result = 31 * result + encryption.hashCode();
    return result;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    CachedContent that = (CachedContent) obj;
    if (this.id != that.id) {
      return false;
    }
    if (!this.key.equals(that.key)) {
      return false;
    }
    if (!this.spans.equals(that.spans)) {
      return false;
    }
    if (!this.encryption.equals(that.encryption)) {
      return false;
    }
    return true;
  }

  public static final class SpanRange {

    public final long position;
    public final long length;

    public SpanRange(long position, long length) {
      this.position = position;
      this.length = length;
    }

    /** Returns whether this range completely contains the range starting at {@code position}. */
    public boolean containsRange(long otherPosition, long otherLength) {
      // An unbounded range contains any start at or after its own start. A bounded range never
      // contains an unbounded request.
      return (this.length == -1)
          ? otherPosition >= this.position
          : (otherLength != -1)
              && this.position <= otherPosition
              && otherPosition + otherLength <= this.position + this.length;
    }

    /** Returns whether this range overlaps with the range starting at {@code position}. */
    public boolean overlapsRange(long otherPosition, long otherLength) {
      // With length -1 on either side, the range is treated as reaching to the end.
      return (this.position <= otherPosition)
          ? (this.length == -1 || this.position + this.length > otherPosition)
          : (otherLength == -1 || otherPosition + otherLength > this.position);
    }
  }
}
