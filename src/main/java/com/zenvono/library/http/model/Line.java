/*
 * Serializable record of one metro line's number, names, state, colour and type, plus a selection
 * flag.
 */
package com.zenvono.library.http.model;

import java.io.Serializable;

public class Line implements Serializable {
    public String lineNo;
    public String lineName;
    public String lineNameShort;
    public String lineNameEn;
    public String stName;
    public String lineState;
    public String lineColor;
    public String lineType;
    public boolean isSelected; // 是否选中
}
