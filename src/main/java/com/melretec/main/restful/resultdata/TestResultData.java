/*
 * Response type with public fields for an item's state, source ids, title, description, image and
 * source paths, type, time and duration. It has no accessors; the strings stay null and state
 * stays 0 when unset.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class TestResultData extends BaseRestfulResultData {

    public int state;
    public String sourceID;
    public String source;
    public String title;
    public String description;

    public String imgSrc;
    public String sourceSrc;
    public String sourceType;
    public String time;
    public String durationTime;
}
