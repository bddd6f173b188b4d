/*
 * Serializable station record of a line number, a station number and names.
 */
package com.zenvono.library.http.model;

import java.io.Serializable;

public class TStationModel implements Serializable{
    public String lineNo;
    public String stName;
    public String stNo;
    public String stNameEn;
}
