/*
 * Wraps a Station and derives a numeric line number from its lines field. The derived number is
 * cached in lineNo, and setLineNo can preset or override it.
 */
package com.zenvono.library.http.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MStation implements Serializable {

    //包装station用于转化泛型
    private int lineNo;
    private Station station;

    public MStation(Station station) {
        this.station = station;
    }

    public MStation() {
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public Integer getLineNo() {
        if (lineNo == 0) {
            // Computed once, e.g. lines "3" gives 3 while "2,5" or null gives -1; a later call
            // returns that cache, so it goes stale if the station changes.
            if (station != null && !TextUtils.isEmpty(station.lines) && TextUtils.isDigitsOnly(station.lines)) {
                lineNo =  Integer.valueOf(station.lines);
            } else {
                lineNo =  -1;
            }
        }
        return lineNo;

    }

    public void setLineNo(int lineNo) {
        // Setting 0 clears the cache, so the next getLineNo call parses the station again.
        this.lineNo = lineNo;
    }

    @Override
    public String toString() {
        return station != null ? station.stName : null;
    }

}
