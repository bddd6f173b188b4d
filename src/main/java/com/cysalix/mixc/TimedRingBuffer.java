package com.cysalix.mixc;

import java.util.Arrays;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Assertions;

/**
 * A ring buffer of timed values whose capacity doubles on demand.
 *
 * <p>Adding a value whose time is not after the time of the last value clears the buffer first.
 */
@UnstableApi
public final class TimedRingBuffer<V> {
  public static final int DEFAULT_CAPACITY = 10;

  /**
   * Live entries sit at head .. head + size - 1, wrapping modulo the array length; times strictly
   * increase.
   */
  public long[] times;
  public V[] values;
  public int head;
  public int size;

  public TimedRingBuffer() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * Capacity must be positive: with 0, grow keeps 0 and addLast divides by zero.
   */
  public TimedRingBuffer(int capacity) {
    times = new long[capacity];
    values = createArray(capacity);
  }

  /**
   * Clears before growing so stale values are not copied; grows before adding so a free slot
   * exists.
   */
  public synchronized void put(long time, V value) {
    clearIfOutOfOrder(time);
    grow();
    addLast(time, value);
  }

  /**
   * Removes all values with times less than or equal to {@code time} and returns the last of them.
   */
  @Nullable
  public synchronized V pollUpTo(long time) {
    return drainTo(time, true);
  }

  /**
   * Removes all values with times less than or equal to {@code time}, then further values while
   * each is closer to {@code time} than the one removed before it, and returns the last of them.
   */
  @Nullable
  public synchronized V pollBefore(long time) {
    return drainTo(time, false);
  }

  /**
   * Retrieves and removes the first value, or returns null if the buffer is empty.
   */
  @Nullable
  public synchronized V pollFirst() {
    return size == 0 ? null : removeHead();
  }

  /** Returns the buffer size. */
  public synchronized int size() {
    return size;
  }

  /**
   * Not synchronized: the caller holds the lock and has ensured a free slot. Head 8, size 3,
   * length 10 gives tail 1.
   */
  public final void addLast(long time, V value) {
    int tailIndex = (head + size) % values.length;
    times[tailIndex] = time;
    values[tailIndex] = value;
    size++;
  }

  /** Clears the buffer. */
  public synchronized void clear() {
    head = 0;
    size = 0;
    // Nulls values to drop references; times are left as they are and overwritten later.
    Arrays.fill(values, null);
  }

  public final void clearIfOutOfOrder(long time) {
    if (size > 0) {
      int tailIndex = (head + size - 1) % values.length;
      // An equal time also clears, keeping times strictly increasing.
      if (time <= times[tailIndex]) {
        clear();
      }
    }
  }

  /**
   * Unwraps while copying: with head 7 and length 10, slots 7..9 go to 0..2, then 0..6 go to 3..9.
   */
  public final void grow() {
    if (size < values.length) {
      return;
    }
    int newCapacity = values.length * 2;
    long[] newTimes = new long[newCapacity];
    V[] newValues = createArray(newCapacity);
    int length = values.length - head;
    System.arraycopy(times, head, newTimes, 0, length);
    System.arraycopy(values, head, newValues, 0, length);
    if (head > 0) {
      System.arraycopy(times, 0, newTimes, length, head);
      System.arraycopy(values, 0, newValues, length, head);
    }
    times = newTimes;
    values = newValues;
    head = 0;
  }

  @SuppressWarnings("unchecked") // Initialized with null.
  public static <V> V[] createArray(int capacity) {
    return (V[]) new Object[capacity];
  }

  /**
   * Removes values from the head of the queue up to {@code timeUs}; unless {@code onOrBefore} is
   * set, also later values while each is closer to {@code timeUs} than the one removed before it.
   * The last removed value is returned, or {@code null} is returned if no values were removed.
   */
  @Nullable
  public final V drainTo(long timeUs, boolean onOrBefore) {
    V value = null;
    // Starting at MAX_VALUE, pollBefore removes the head even when it is already after timeUs.
    long previousTimeDiff = Long.MAX_VALUE;
    while (size > 0) {
      long timeDiff = timeUs - times[head];
      // With times 10, 20, 30 and pollBefore: timeUs 22 removes 10 and 20; timeUs 27 also removes
      // 30, since 3 is less than 7.
      if (timeDiff >= 0 || (!onOrBefore && -timeDiff < previousTimeDiff)) {
        previousTimeDiff = timeDiff;
        value = removeHead();
      } else {
        // The time of the value at the head is too far in the future.
        break;
      }
    }
    return value;
  }

  @Nullable
  public final V removeHead() {
    // Callers must check size first; an empty buffer fails this check.
    Assertions.checkState(size > 0);
    V value = values[head];
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }
}
