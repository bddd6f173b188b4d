/*
 * Plain holder of two long time fields and a label.
 */
package com.cysalix.mixc;

public class TimedValue {
    public long      lastSeen;
    public long      firstSeen;
    public String    label;
}
