/*
 * Immutable pair of long values named start and end, set once.
 */
package com.cysalix.mixc;

public final class LongPair {
  public final long start;
  public final long end;

  public LongPair(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
