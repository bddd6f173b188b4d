package com.cysalix.mixc;

import java.util.NoSuchElementException;
import androidx.media3.common.util.UnstableApi;

/**
 * {@link ChunkIterator}的简单实现，可以遍历特定范围的
 * {@code long}，递增步长为1。*/
@UnstableApi
public abstract class LongRangeCursor implements ChunkIterator {

  /**
   * 最小值，包含。
   */
  public final long min;

  /**
   * 最大值，包含。
   */
  public final long max;

  /**
   * 当前值。
   */
  public long current;

  /**创建新的Cursor
   * @param min Minimum value, inclusive.
   * @param max Maximum value, inclusive.
   */
  public LongRangeCursor(long min, long max) {
    this.min = min;
    this.max = max;
    reset();
  }

  /**
   * 返回是否已超过游标的最大值。
   **/
  @Override
  public boolean isEnded() {
    return current > max;
  }

  /**
   * Throws {@link NoSuchElementException} if {@code current < min || current > max}.
   */
  public final void checkInRange() {
    if (current < min || current > max) {
      throw new NoSuchElementException();
    }
  }

  /**返回当前值。*/
  public final long getCurrent() {
    return current;
  }

  @Override
  public boolean next() {
    // With min 1 and max 3, next() returns true three times and false on the fourth call, leaving
    // current at 4.
    current++;
    return !isEnded();
  }

  @Override
  public void reset() {
    // Starts one below min so the first next() lands on min. Until then checkInRange throws.
    current = min - 1;
  }

}
