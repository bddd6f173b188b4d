/*
 * Keeps spans in a TreeSet ordered by last access, with currentSize as the sum of their lengths. a
 * subtracts a span, b adds one and then trims, c swaps one span for another, and e trims ahead by
 * a given length.
 */
package com.cysalix.mixc;

import androidx.media3.datasource.cache.Cache;

import java.util.TreeSet;

/**
 * A {@link androidx.media3.datasource.cache.b} that evicts least recently used {@link SpanBase}s.
 */
@UnstableApi
public final class LeastRecentlyUsedCacheEvictor implements androidx.media3.datasource.cache.b {

  public final long maxBytes;
  public final TreeSet<SpanBase> lastAccessOrderedSpans;
  public long currentSize;

  /**
   * @param maxBytes The maximum size in bytes.
   */
  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
    lastAccessOrderedSpans =
        new TreeSet<>((lhs, rhs) -> compareLastAccess(lhs, rhs));
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public void f() {
    // No-op.
  }

  @Override
  public void a(Cache cache, SpanBase span) {
    lastAccessOrderedSpans.remove(span);
    currentSize -= span.length;
  }

  @Override
  public void b(Cache cache, SpanBase span) {
    lastAccessOrderedSpans.add(span);
    currentSize += span.length;
    evictCache(cache, /* requiredSpace= */ 0);
  }

  @Override
  public void c(Cache cache, SpanBase oldSpan, SpanBase newSpan) {
    a(cache, oldSpan);
    b(cache, newSpan);
  }

  @Override
  public void e(Cache cache, String key, long position, long length) {
    if (length != -1) {
      evictCache(cache, length);
    }
  }

  public static int compareLastAccess(SpanBase lhs, SpanBase rhs) {
    long lastAccessDifference = lhs.lastAccessTimestamp - rhs.lastAccessTimestamp;
    // When timestamps tie, SpanBase.compareTo decides the order, so the TreeSet does not treat
    // distinct spans with the same access time as duplicates.
    return lastAccessDifference == 0
        ? lhs.compareTo(rhs)
        : (lhs.lastAccessTimestamp < rhs.lastAccessTimestamp ? -1 : 1);
  }

  public final void evictCache(Cache cache, long requiredSpace) {
    // Nothing in this loop removes a span itself. It ends only when the call to cache.l leads to
    // a() running for that span, which lowers currentSize, or when the set is empty.
    while (currentSize + requiredSpace > maxBytes && !lastAccessOrderedSpans.isEmpty()) {
      cache.l(lastAccessOrderedSpans.first());
    }
  }

}
