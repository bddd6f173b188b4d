/*
 * Serializable line record that also carries the line's stations; stationList may be null if the
 * response omits it.
 */
package com.zenvono.library.http.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LineDetail implements Serializable {
    public String lineNo;
    public String lineName;
    public String lineNameShort;
    public String lineNameEn;
    public String lineColor;
    public String lineType;
    public ArrayList<Station> stationList;
}
