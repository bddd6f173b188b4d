/*
 * RecordStore backed by a SubtitleParser. The event times are read from the parser once, in the
 * constructor. count and getTimestampAt index into those times, and countSince searches them.
 * findRecordsSince asks the parser for cues, passing it the regions, styles and extra data.
 */
package com.cysalix.mixc;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TimedTextSubtitle implements RecordStore {

    public final SubtitleParser parser;
    public final Map<String, SubtitleStyle> styles;
    public final Map<String, String> extraData;
    public final Map<String, SubtitleRegion> regions;
    public final long[] eventTimesUs;

    public TimedTextSubtitle(SubtitleParser subtitleParser, Map<String, SubtitleRegion> regions, Map<String, SubtitleStyle> styles, Map<String, String> extraData) {
        parser = subtitleParser;
        this.styles = styles;
        this.extraData = extraData;
        // Null regions become an empty map and other regions are wrapped read-only. Styles and
        // extra data are stored as given.
        this.regions = regions != null ?
                Collections.unmodifiableMap(regions) :
                Collections.emptyMap();
        // Taken once, so later changes in the parser are not seen here.
        eventTimesUs = subtitleParser.getEventTimesUs();
    }

    @Override
    public int count() {
        return eventTimesUs.length;
    }

    @Override
    public long getTimestampAt(int index) {
        return eventTimesUs[index];
    }

    @Override
    public int countSince(long timestampMs) {
        int index = Util.binarySearchCeil(eventTimesUs, timestampMs, false, false);

        // An index equal to or past the array length means no event, and is reported as -1.
        return index >= eventTimesUs.length ? -1 : index;
    }

    @Override
    public List<Cue> findRecordsSince(long timestampMs) {
        return parser.getCues(timestampMs, regions, styles, extraData);
    }

    @VisibleForTesting
    public Map<String, SubtitleRegion> getRegions() {
        return regions;
    }

    @VisibleForTesting
    public SubtitleParser getParser() {
        return parser;
    }
}
