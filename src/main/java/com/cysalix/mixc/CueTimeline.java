/*
 * Indexes a fixed list of timed cues so callers can read the sorted start and end times and
 * collect the cues active at a given time. The constructor copies the list and fills two arrays
 * that all later queries read: the times in cue order, and the same times sorted.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A timeline for {@link Cue Cues}. */
public final class CueTimeline implements RecordStore {

  public final List<TimedCue> segments;
  public final long[] startEndTimes;
  public final long[] sortedTimes;

  public CueTimeline(List<TimedCue> knownCues) {
    segments = Collections.unmodifiableList(new ArrayList<>(knownCues));
    // Each cue takes two slots, its start at 2i and its end at 2i+1, so cues [0,5] and [3,8] give
    // [0,5,3,8] and sorted [0,3,5,8]; count() is therefore twice the cue count.
    startEndTimes = new long[segments.size() * 2];
    for (int i = 0; i < segments.size(); i++) {
      TimedCue timedCue = knownCues.get(i);
      long start = timedCue.startTime;
      long end = timedCue.endTime;
      startEndTimes[i * 2] = start;
      startEndTimes[i * 2 + 1] = end;
    }
    sortedTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
    Arrays.sort(sortedTimes);
  }

  @Override
  public int countSince(long timeUs) {
    int nextIndex = Util.j(sortedTimes, timeUs, false, false);
    // An index past the last sorted time is reported as -1.
    return nextIndex < sortedTimes.length ? nextIndex : -1;
  }

  @Override
  public List<Cue> findRecordsSince(long timeUs) {
    List<Cue> positionedCues = new ArrayList<>();
    List<TimedCue> linelessCues = new ArrayList<>();
    for (int i = 0; i < segments.size(); i++) {
      // The test is half-open, so a cue from 100 to 200 matches 100 and 199 but not 200.
      if ((startEndTimes[2 * i] <= timeUs)
          && (timeUs < startEndTimes[2 * i + 1])) {
        TimedCue cue = segments.get(i);
        // cues without a line position are stacked afterwards by start time
        if (cue.cue.k == -3.4028235E38F) {
          linelessCues.add(cue);
        } else {
          positionedCues.add(cue.cue);
        }
      }
    }
    // Sorting is stable, so lineless cues with equal start times keep their list order; the i-th
    // of them is passed -1 - i, giving -1, -2 and so on.
    Collections.sort(linelessCues, /* comparator= */ (o1, o2) -> compareStartTime(o1, o2));
    for (int i = 0; i < linelessCues.size(); i++) {
      positionedCues.add(
          linelessCues
              .get(i)
              .cue
              .b()
              .t(-1 - i, 1)
              .a());
    }
    return positionedCues;
  }

  @Override
  public long getTimestampAt(int index) {
    Assertions.a(index >= 0);
    Assertions.a(index < sortedTimes.length);
    return sortedTimes[index];
  }

  @Override
  public int count() {
    return sortedTimes.length;
  }

  public static int compareStartTime(TimedCue first, TimedCue second) {
    return Long.compare(first.startTime, second.startTime);
  }
}
