/*
 * Declares queries over time-stamped records: a total count, a count since a start time, cues
 * since a start time, and a timestamp by index.
 */
package com.cysalix.mixc;

import java.util.List;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public interface RecordStore {
    int count();

    int countSince(long startTimeMs);

    List<Cue> findRecordsSince(long startTimeMs);

    long getTimestampAt(int index);
}
