/*
 * Carries a start time and an end time as strings, exactly as received; nothing here parses or
 * compares them.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class NewMemberInfo implements Serializable {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
