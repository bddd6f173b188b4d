/*
 * Wraps a Line together with its stations as MStation objects. getLineNo converts the line's text
 * number to an Integer, and toString shows the short line name.
 */
package com.zenvono.library.http.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MLine implements Serializable {

    private Line line;
    /**
     * Null until setStationList is called, since neither constructor fills it.
     */
    private List<MStation> stationList;

    public MLine(Line line) {
        this.line = line;
    }

    public MLine() {
    }

    public Line getLine() {
        return line;
    }

    public List<MStation> getStationList() {
        return stationList;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setStationList(List<MStation> stationList) {
        this.stationList = stationList;
    }

    public Integer getLineNo() {
        // Parsed again on every call and not cached, e.g. "12" gives 12, while null, "" or "2A"
        // give -1; a digit string too long for int makes Integer.valueOf throw
        // NumberFormatException.
        if (line != null && !TextUtils.isEmpty(line.lineNo) && TextUtils.isDigitsOnly(line.lineNo)) {
            return Integer.valueOf(line.lineNo);
        }
        return -1;
    }

    @Override
    public String toString() {
        // Yields null for an empty wrapper or a missing short name.
        return line != null ? line.lineNameShort : null;
    }
}
