/*
 * RecordStore holding a single event at time 0. Its cue list is returned for any time asked.
 */
package com.cysalix.mixc;

import java.util.List;
import androidx.media3.common.text.Cue;

public final class SingleEventSubtitle implements RecordStore {

    public final List<Cue> cues;

    /**
     * @param cues The cues in the event.
     */
    public SingleEventSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int count() {
        return 1;
    }

    @Override
    public long getTimestampAt(int index) {
        return 0;
    }

    @Override
    public int countSince(long timestampMs) {
        // Always -1, whatever the time.
        return -1;
    }

    @Override
    public List<Cue> findRecordsSince(long timestampMs) {
        // The same list is returned for every timestamp.
        return cues;
    }

}
